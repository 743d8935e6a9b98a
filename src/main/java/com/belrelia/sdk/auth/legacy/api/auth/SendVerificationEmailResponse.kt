/*
 * Response giving how many verification emails were sent.
 */
package com.belrelia.sdk.auth.legacy.api.auth

class SendVerificationEmailResponse(
    val emailsSent: Int
)
