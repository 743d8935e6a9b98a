/*
 * A function reference to System.currentTimeMillis: INSTANCE carries the owner, name and JVM
 * signature, and invoking it returns the current time in milliseconds.
 */
package app.imageloader

class CurrentTimeProvider(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeProvider(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
