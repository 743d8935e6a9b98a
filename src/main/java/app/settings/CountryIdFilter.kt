package app.settings

import app.map.model.MapLocationItem
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.source.LocalCountriesSource
import com.belrelia.sdk.ui.utils.input.InputRequirements

/**
 * Predicate whose mode picks the check: 0 compares a map item's id, 1 matches a country, and
 * anything else checks a string. Input of the wrong type throws ClassCastException.
 */
class CountryIdFilter(val target: Int, val mode: Int) : (Any?) -> Boolean {
    override fun invoke(o: Any?): Boolean {
        return when (mode) {
            0 -> (o as MapLocationItem).id == target
            1 -> LocalCountriesSource.b(target, o as Country)
            else -> InputRequirements.a(target, o as String)
        }
    }
}
