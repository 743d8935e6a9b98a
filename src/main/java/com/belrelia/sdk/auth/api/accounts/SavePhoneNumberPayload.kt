/*
 * Request body for saving a phone number, sent under the JSON names countryCode, phoneNumber and
 * otpVerificationToken.
 */
package com.belrelia.sdk.auth.api.accounts

import com.google.gson.annotations.SerializedName

internal data class SavePhoneNumberPayload(
        @SerializedName("countryCode")
        val countryCode: String,

        @SerializedName("phoneNumber")
        val phoneNumber: String,

        @SerializedName("otpVerificationToken")
        val otpCookie: String
)
