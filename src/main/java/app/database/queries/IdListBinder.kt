/*
 * Binds each element of ids as a string at 1-based positions, in iteration order, to fill an IN
 * list. A non-null element that is not a String throws ClassCastException.
 */
package app.database.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

class IdListBinder(private val caseIndex: Int, val ids: Collection<Any?>)
    : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        if (caseIndex == 0) {
            for ((index, id) in ids.withIndex()) statement.bindString(index + 1, id as String?)
        } else {
            for ((index, id) in ids.withIndex()) statement.bindString(index + 1, id as String?)
        }
    }
}
