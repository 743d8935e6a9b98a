package app.core

/** Formatting of values into messages. */
object ArgumentUtils {
    /** [prefix] followed by [value] and a closing [quote] (the prefix ends with the opening one). */
    @JvmStatic
    fun quoted(quote: Char, prefix: String, value: String): String = "$prefix$value$quote"
}
