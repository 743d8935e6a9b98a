/*
 * Compares strings character by character after lower-casing them. Subclasses give the order of
 * the three categories through rank, and categorize sorts each character into one.
 */
package text.collation

import java.util.Comparator

abstract class CollationComparator : Comparator<String> {
    // Case-insensitive; characters of different categories are ordered by their rank first.
    override fun compare(first: String, second: String): Int {
        var i = 0
        var j = 0
        while (i < first.length && j < second.length) {
            val ca = first[i++].lowercaseChar()
            val cb = second[j++].lowercaseChar()
            val ra = rank(categorize(ca))
            val rb = rank(categorize(cb))
            // For example, with letters ranked 0 and digits 1, "a1" against "1a" returns 0 - 1 =
            // -1 at the first character.
            if (ra != rb) {
                return ra - rb
            }
            // Within one rank, the plain order of the lower-cased chars decides, so "B" against
            // "a" compares 'b' with 'a'.
            if (ca != cb) {
                return ca.compareTo(cb)
            }
        }
        // When every compared char is equal, the shorter string sorts first, so "ab" comes before
        // "abc", and "AB" equals "ab".
        return first.length.compareTo(second.length)
    }

    abstract fun rank(category: CharCategory): Int

    companion object {
        @JvmStatic
        fun categorize(c: Char): CharCategory {
            if (c.isLetter() || c.isWhitespace()) {
                return CharCategory.LETTER_OR_WHITESPACE
            }
            return if (Character.isDigit(c)) {
                CharCategory.DIGIT
            } else {
                CharCategory.SPECIAL
            }
        }
    }
}
