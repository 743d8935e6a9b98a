package text.collation

/**
 * The three classes of character the collation ranks before comparing characters themselves.
 */
enum class CharCategory {
    LETTER_OR_WHITESPACE,
    DIGIT,
    SPECIAL,
}
