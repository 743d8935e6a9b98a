package app.result

/** Reads a [Result] from code that holds it untyped. */
object ResultValues {
    /** The value of a success, null for a failure. */
    @JvmStatic
    fun <T> getOrNull(result: Result<T>): T? = result.getOrNull()
}
