/*
 * Gives screen types value equality: instances are equal only with the same runtime class and
 * equal screenName, where null matches null.
 */
package app.venues

abstract class VenuesScreenType(open val screenName: String?) {

    final override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other::class.java) {
            return false
        }
        return screenName == (other as VenuesScreenType).screenName
    }

    final override fun hashCode(): Int = screenName?.hashCode() ?: 0
}
