package app.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

/**
 * A query with fixed SQL text and no parameters, registered in [listeners] so writes to its
 * tables notify it. [identifier] is the statement key the driver caches it under.
 */
class FixedQuery<out RowType : Any>(
    private val identifier: Int,
    listeners: MutableList<Query<*>>,
    private val driver: SqlDriver,
    private val fileName: String,
    private val label: String,
    private val sql: String,
    mapper: (SqlCursor) -> RowType,
) : Query<RowType>(listeners, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(identifier, sql, 0)

    override fun toString(): String = "$fileName:$label"
}
