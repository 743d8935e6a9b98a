/*
 * Result of an OTP request with a request count; mfaToken may be null.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

data class RequestOtpResponse(
    val success: Boolean,
    val numberOfRequests: Int,

    @SerializedName("mfaToken")
    val mfaToken: String?
)
