package callbacks

/**
 * A callback over the AXS manager; [kind] selects which one (18 for the AXS start-up feature, as
 * the DI graph builds it).
 */
class AxsCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
)
