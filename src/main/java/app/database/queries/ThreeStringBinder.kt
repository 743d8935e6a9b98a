/*
 * Binds term, region1 and region2 to parameters 1, 2 and 3 of a statement. Both caseIndex branches
 * bind the same way, so caseIndex does not change the result.
 */
package app.database.queries

import com.squareup.sqldelight.db.SqlPreparedStatement

class ThreeStringBinder(
    val term: String?,
    val region1: String?,
    private val caseIndex: Int,
    val region2: String?
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {

        if (caseIndex == 0) {
            statement.bindString(1, term)
            statement.bindString(2, region1)
            statement.bindString(3, region2)
        } else {
            statement.bindString(1, term)
            statement.bindString(2, region1)
            statement.bindString(3, region2)
        }
    }
}
