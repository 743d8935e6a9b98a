package text

/**
 * Joins this and [other] with [separator], leaving out a part that is null or blank; null when
 * both are left out.
 */
fun String?.join(other: String?, separator: String): String? {
    val first = this?.takeUnless { it.isBlank() }
    val second = other?.takeUnless { it.isBlank() }
    return when {
        first == null -> second
        second == null -> first
        else -> first + separator + second
    }
}
