package app.ui.wrappers

import app.di.ValueMatcher
import app.image.ImageOptions

/**
 * Holds a value with the matcher that compares and hashes it, and the options it belongs to.
 */
class ValueKey(
    val value: Any,
    val matcher: ValueMatcher,
    val options: ImageOptions
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueKey) return false
        // Matchers are compared first, so areEqual only runs when both keys share the same
        // matcher.
        if (matcher != other.matcher) return false
        if (!matcher.areEqual(value, other.value)) return false
        if (options != other.options) return false
        return true
    }

    override fun hashCode(): Int {
        var result = matcher.hashCode()
        // The value is hashed through the matcher so that hashing agrees with areEqual in equals.
        result = 31 * result + matcher.hash(value)
        result = 31 * result + options.hashCode()
        return result
    }
}
