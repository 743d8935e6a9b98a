package app.data

import com.squareup.sqldelight.db.SqlCursor

/**
 * Maps the one column of a single-column select, picked by kind: 0 a text column (the
 * environment), 1 an integer column (unpublished), 2 a text column (the path). A null column
 * throws, as the columns are NOT NULL.
 */
class CursorLambda(private val kind: Int) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any = when (kind) {
        1 -> cursor.getLong(0)!!
        else -> cursor.getString(0)!!
    }
}
