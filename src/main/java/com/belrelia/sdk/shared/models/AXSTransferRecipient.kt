package com.belrelia.sdk.shared.models

/**
 * The person tickets are transferred to: reached by [email], or by text message on [phone] when
 * no email is given.
 */
data class AXSTransferRecipient(
    val firstName: String,
    val lastName: String,
    val email: String = "",
    val phone: AXSPhoneNumber? = null,
)
