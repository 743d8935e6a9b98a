package app.core

/** Formatting of values into messages, and the hash step of the data classes beside them. */
object ArgumentUtils {
    /** [prefix] followed by [value] and a closing [quote] (the prefix ends with the opening one). */
    @JvmStatic
    fun quoted(quote: Char, prefix: String, value: String): String = "$prefix$value$quote"

    /** A data class's hash step: ([hash] + [value]'s hash) times [multiplier]. */
    @JvmStatic
    fun hashAppend(hash: Int, multiplier: Int, value: String?): Int = (hash + value.hashCode()) * multiplier
}
