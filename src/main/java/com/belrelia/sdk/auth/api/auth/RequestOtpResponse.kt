/*
 * Reply to an OTP request, where mfaToken may be absent and is nullable.
 */
package com.belrelia.sdk.auth.api.auth

import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(
    val success: Boolean,
    val numberOfRequests: Int,
    @field:SerializedName("mfaToken")
    val mfaToken: String?,
)
