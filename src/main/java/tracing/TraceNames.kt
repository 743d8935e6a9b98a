package tracing

/** Names of android.os.Trace sections, which may be at most 127 characters long. */
object TraceNames {
    private const val MAX_SECTION_NAME_LENGTH = 127

    fun sectionName(name: String): String =
        if (name.length <= MAX_SECTION_NAME_LENGTH) name else name.substring(0, MAX_SECTION_NAME_LENGTH)
}
