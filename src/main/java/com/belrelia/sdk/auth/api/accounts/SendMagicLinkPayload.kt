/*
 * Magic-link request body holding the phone number and an integer country code, with no
 * SerializedName annotations.
 */
package com.belrelia.sdk.auth.api.accounts

internal data class SendMagicLinkPayload(
        val phoneNumber: String,
        val countryCode: Int
)
