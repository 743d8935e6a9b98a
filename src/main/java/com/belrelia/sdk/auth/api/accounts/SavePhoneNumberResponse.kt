/*
 * Response to saving a phone number. Its nested verifiedPhoneDetails object carries the stored
 * number, a numeric country code and an MFA identifier.
 */
package com.belrelia.sdk.auth.api.accounts

import com.google.gson.annotations.SerializedName

internal data class SavePhoneNumberResponse(
        @SerializedName("verifiedPhoneDetails")
        val details: Details
) {
        data class Details(@SerializedName("phoneNumber") val number: String,
                           @SerializedName("phoneCountryCode") val countryCode: Int,
                           @SerializedName("phoneMfaId") val mfaId: String)
}
