/*
 * Holds the user ID, email and temporary token of one sign-in session, plus a device-recognition
 * flag; the phone number may be absent.
 */
package com.belrelia.sdk.auth.legacy.state

import com.belrelia.sdk.auth.legacy.api.auth.AXSTempToken
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber

data class AuthSession(
    val userId: String,
    val email: String,
    val token: AXSTempToken,
    val phoneNumber: AXSAccountPhoneNumber?,
    val deviceRecognition: Boolean,
)
