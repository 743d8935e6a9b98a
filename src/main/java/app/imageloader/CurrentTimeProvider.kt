package app.imageloader

/**
 * Function reference to System.currentTimeMillis taking no arguments.
 */
class CurrentTimeProvider(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : kotlin.jvm.internal.j_2(arity, owner, name, signature, flags), () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()

    companion object {
        // Shared instance; no state, so one is enough.
        @JvmField
        val INSTANCE = CurrentTimeProvider(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
