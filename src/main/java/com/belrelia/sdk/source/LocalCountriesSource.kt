/*
 * Builds the country list from the platform's ISO codes, keeping only those that have an entry in
 * CALLING_CODES, and sorts it by name. The phone parser is built from that list. Both are lazy, so
 * country names are fixed in the language current at first access. They are not recomputed if the
 * locale changes later.
 */
package com.belrelia.sdk.source

import android.content.Context
import android.telephony.PhoneNumberUtils
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.parsers.PhoneNumberParser
import com.belrelia.sdk.parsers.PhoneNumberValidator
import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.belrelia.sdk.utils.CountriesSource
import java.util.Locale

/**
 * [CountriesSource] built on the device: the ISO countries the platform knows, named in the
 * current language, with the calling codes of [CALLING_CODES].
 */
public class LocalCountriesSource(private val context: Context) : CountriesSource {

    /**
     * mapNotNull drops every ISO code missing from CALLING_CODES. A country the platform knows but
     * the map lacks never reaches the pickers or the parser.
     */
    override val countries: List<Country> by lazy {
        Locale.getISOCountries()
            .mapNotNull { code ->
                CALLING_CODES[code]?.let { callingCode ->
                    Country(code = code, name = Locale("", code).displayCountry, callingCode = callingCode)
                }
            }
            .sortedBy { it.name }
    }

    /**
     * Lazy, so the country list is only forced when something first needs parsing or countries.
     */
    private val parser by lazy { PhoneNumberParser(countries, PhoneNumberValidator()) }

    /**
     * Matching ignores case, so "us" finds US. An unknown abbreviation falls back to the first
     * country by name, not to the device's or region's country.
     */
    override fun getByAbbreviation(abbreviation: String): Country =
        countries.firstOrNull { it.code.equals(abbreviation, ignoreCase = true) } ?: countries.first()

    /**
     * normalizeNumber strips formatting characters from the input. If that leaves nothing, the raw
     * input is parsed instead.
     */
    override fun parsePhoneNumber(number: String, requireFullFormat: Boolean): AXSPhoneNumber? =
        parser.parse(PhoneNumberUtils.normalizeNumber(number).ifEmpty { number }, requireFullFormat)

    private companion object {
        /** International calling codes (ITU-T E.164) of the countries the pickers offer. */
        val CALLING_CODES: Map<String, String> = mapOf(
            "US" to "1", "CA" to "1", "PR" to "1", "MX" to "52", "BR" to "55", "AR" to "54",
            "CL" to "56", "CO" to "57", "PE" to "51", "GB" to "44", "IE" to "353", "FR" to "33",
            "DE" to "49", "ES" to "34", "PT" to "351", "IT" to "39", "NL" to "31", "BE" to "32",
            "LU" to "352", "CH" to "41", "AT" to "43", "DK" to "45", "SE" to "46", "NO" to "47",
            "FI" to "358", "IS" to "354", "PL" to "48", "CZ" to "420", "SK" to "421", "HU" to "36",
            "GR" to "30", "TR" to "90", "RO" to "40", "BG" to "359", "HR" to "385", "SI" to "386",
            "EE" to "372", "LV" to "371", "LT" to "370", "UA" to "380", "IL" to "972", "AE" to "971",
            "SA" to "966", "QA" to "974", "ZA" to "27", "EG" to "20", "NG" to "234", "KE" to "254",
            "IN" to "91", "CN" to "86", "HK" to "852", "TW" to "886", "JP" to "81", "KR" to "82",
            "SG" to "65", "MY" to "60", "TH" to "66", "PH" to "63", "ID" to "62", "VN" to "84",
            "AU" to "61", "NZ" to "64",
        )
    }
}
