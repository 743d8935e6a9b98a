package shared

/**
 * Finishes the toString text of a generated query row: appends the last field and the closing
 * text, then strips the margins up to each line's '|'.
 */
object BooleanHashing {
    @JvmStatic
    fun build(builder: StringBuilder, last: Any?, closing: String): String =
        builder.append(last).append(closing).toString().trimMargin()
}
