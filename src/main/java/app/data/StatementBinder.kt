/*
 * Binds the id, environment and value to parameters 1, 2 and 3 of a prepared SQL statement.
 */
package app.data

public class StatementBinder(public val id: Long, public val environment: String, public val value: String?) : (com.squareup.sqldelight.db.SqlPreparedStatement) -> Unit {
    public override operator fun invoke(statement: com.squareup.sqldelight.db.SqlPreparedStatement) {
        statement.bindLong(1, this.id)
        statement.bindString(2, this.environment)
        // SqlDelight's bindString takes a null String, so a null value binds SQL NULL.
        statement.bindString(3, this.value)
    }
}
