/*
 * Validates a phone number string, then splits it into a country calling code and a local number,
 * returning null if either step fails. After the validator passes, parentheses, dashes and spaces
 * are removed and the leading digits are matched against the known countries' phone codes. If no
 * code matches, the country whose abbreviation equals the device locale's country supplies the
 * code instead.
 */
package com.belrelia.sdk.parsers

import com.belrelia.sdk.models.Country
import com.belrelia.sdk.shared.models.AXSPhoneNumber
import java.util.Locale

class PhoneNumberParser(
    private val countries: List<Country>,
    private val validator: PhoneNumberValidator,
) {
    fun parse(number: String, requireFullFormat: Boolean = true): AXSPhoneNumber? {
        var countryCode: Int? = null
        var processedPhoneNumber = number

        if (!validator.isPhoneNumberValid(number)) {
            return null
        }

        processedPhoneNumber = processedPhoneNumber
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")

        // When requireFullFormat is true, only numbers starting with + are matched; e.g. with a
        // code-44 country, "+44 (20) 1" becomes "44201", giving code 44 and number "201".
        if (!requireFullFormat || processedPhoneNumber.startsWith("+")) {
            val digitsOnly = processedPhoneNumber.replace("+", "")
            // Longer phone codes are tried first so a shorter code that is their prefix doesn't win
            countries.sortedByDescending { it.phoneCode }
                .find { digitsOnly.startsWith(it.phoneCode.toString()) }?.let {
                    countryCode = it.phoneCode
                    processedPhoneNumber = digitsOnly.removePrefix(it.phoneCode.toString())
                }
        }
        return countryCode?.let {
            AXSPhoneNumber(it, processedPhoneNumber)
        } ?: countries.find {
            it.abbr.equals(Locale.getDefault().country, true)
        }?.let {
            AXSPhoneNumber(countryCode = it.phoneCode, phoneNumber = processedPhoneNumber)
        }
    }

}
