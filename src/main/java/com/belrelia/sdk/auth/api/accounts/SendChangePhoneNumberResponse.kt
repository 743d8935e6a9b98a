/*
 * Response to sending the change email: the emailsSent field maps to attempts.
 */
package com.belrelia.sdk.auth.api.accounts

import com.google.gson.annotations.SerializedName

internal data class SendChangePhoneNumberResponse(
        @SerializedName("emailsSent")
        val attempts: Int
)
