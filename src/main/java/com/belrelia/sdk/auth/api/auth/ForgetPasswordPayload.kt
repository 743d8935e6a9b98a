/*
 * Request body for a password reset, carrying email and locale.
 */
package com.belrelia.sdk.auth.api.auth

class ForgetPasswordPayload(
    val email: String,
    val locale: String,
)
