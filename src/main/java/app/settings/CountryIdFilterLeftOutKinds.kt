// Modes of CountryIdFilter moved aside, text unchanged: nothing in the tree constructs these modes, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.settings

import com.belrelia.sdk.models.Country
import com.belrelia.sdk.source.LocalCountriesSource
import com.belrelia.sdk.ui.utils.input.InputRequirements

private fun CountryIdFilter.leftOutKinds(mode: Int, target: Int, o: Any?): Boolean =
        when (mode) {
            1 -> LocalCountriesSource.b(target, o as Country)
            else -> InputRequirements.a(target, o as String)
        }
