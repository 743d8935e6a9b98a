package app.settings

import app.map.model.MapLocationItem

/**
 * Predicate whose mode picks the check: 0 compares a map item's id, 1 matches a country, and
 * anything else checks a string. Input of the wrong type throws ClassCastException. Its other
 * modes stand aside in CountryIdFilterLeftOutKinds.kt.
 */
class CountryIdFilter(val target: Int, val mode: Int) : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        return when (mode) {
            0 -> (o as MapLocationItem).id == target
            else -> throw IllegalStateException("CountryIdFilter mode $mode is left out: see CountryIdFilterLeftOutKinds.kt")
        }
    }
}
