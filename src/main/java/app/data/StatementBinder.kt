package app.data

public class StatementBinder(public val id: Long, public val environment: String, public val value: String?) : (Je.k_2) -> Unit {
    public override operator fun invoke(statement: Je.k_2) {
        // Parameter indexes are 1-based and must match the statement's placeholder order: id,
        // environment, value.
        statement.f(1, this.id)
        statement.a(2, this.environment)
        // Value may be null, so the binder must accept a null string at index 3.
        statement.a(3, this.value)
    }
}
