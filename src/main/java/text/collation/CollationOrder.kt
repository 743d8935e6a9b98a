/*
 * Gives two concrete orders. Variant 0 ranks letters and whitespace, then digits, then other
 * characters. Any other variant ranks digits, then other characters, then letters.
 */
package text.collation

class CollationOrder(val variant: Int) : CollationComparator() {
    companion object {
        val lettersFirst = CollationOrder(0)
        val digitsFirst = CollationOrder(1)
    }

    override fun rank(category: CharCategory): Int = when (variant) {
        0 -> when (category) {
            CharCategory.LETTER_OR_WHITESPACE -> 0
            CharCategory.DIGIT -> 1
            CharCategory.SPECIAL -> 2
        }

        else -> when (category) {
            CharCategory.DIGIT -> 0
            CharCategory.SPECIAL -> 1
            CharCategory.LETTER_OR_WHITESPACE -> 2
        }
    }
}
