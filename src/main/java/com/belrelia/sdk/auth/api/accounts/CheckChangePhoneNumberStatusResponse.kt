/*
 * Result of the status poll: the server's isEmailChecked field maps to isVerified.
 */
package com.belrelia.sdk.auth.api.accounts

import com.google.gson.annotations.SerializedName

internal data class CheckChangePhoneNumberStatusResponse(
        @SerializedName("isEmailChecked")
        val isVerified: Boolean
)
