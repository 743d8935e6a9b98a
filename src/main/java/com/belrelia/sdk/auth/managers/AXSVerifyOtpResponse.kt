package com.belrelia.sdk.auth.managers

import com.belrelia.sdk.auth.models.AXSAccessToken

/**
 * A one-time code was accepted: the verification [cookie] that proves it to protected calls, and
 * the user's renewed tokens when the server issued them.
 */
data class AXSVerifyOtpResponse(
    val cookie: String,
    val token: AXSAccessToken?,
)
