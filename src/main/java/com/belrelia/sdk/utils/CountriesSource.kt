package com.belrelia.sdk.utils

import com.belrelia.sdk.models.Country
import com.belrelia.sdk.shared.models.AXSPhoneNumber

/**
 * Where the SDK's pickers and phone parsers get the list of countries from.
 */
public interface CountriesSource {
    /** Every known country, sorted by name. */
    public val countries: List<Country>

    /** The country with the ISO code [abbreviation]; the first country when none matches. */
    public fun getByAbbreviation(abbreviation: String): Country

    /** Splits a typed phone number into calling code and national number; null when invalid. */
    public fun parsePhoneNumber(number: String, requireFullFormat: Boolean = true): AXSPhoneNumber?
}
