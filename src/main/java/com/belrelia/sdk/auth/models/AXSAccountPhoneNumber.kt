package com.belrelia.sdk.auth.models

import com.google.gson.annotations.SerializedName

/**
 * A phone number stored on the user's account: its MFA [id], the [number] without country code,
 * the numeric [countryCode] and whether it was verified.
 */
data class AXSAccountPhoneNumber(
    @SerializedName("phoneMfaId")
    val id: String,
    @SerializedName("phoneNumber")
    val number: String,
    @SerializedName("phoneCountryCode")
    val countryCode: Int,
    @SerializedName("isVerified")
    val isVerified: Boolean = false,
) {
    /** Builds a number from a country code given as text, e.g. "44"; non-numeric text gives 0. */
    constructor(id: String, number: String, countryCode: String, isVerified: Boolean) :
        this(id, number, countryCode.toIntOrNull() ?: 0, isVerified)
}
