/*
 * Wraps a date pattern with value equality, so equal patterns of the exact same class count as one
 * cache key.
 */
package app.datetime.format

/** A single date format pattern */
open class DateTimeFormatValue(val pattern: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DateTimeFormatValue
        return pattern == other.pattern
    }

    override fun hashCode(): Int {
        return pattern.hashCode()
    }
}
