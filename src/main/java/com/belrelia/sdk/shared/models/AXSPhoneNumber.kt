package com.belrelia.sdk.shared.models

/** A phone number split into its international calling code and national number. */
public data class AXSPhoneNumber(
    val countryCode: Int,
    val phoneNumber: String,
) {
    /** The number in international form, `+<code><number>`. */
    val fullNumber: String
        get() = "+$countryCode$phoneNumber"
}
