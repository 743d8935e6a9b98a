package com.belrelia.sdk.auth.models

/**
 * Account details a PlusId user fills in when the server needs more than the PlusId token.
 */
data class AXSPlusIdUserDetails(
    val firstName: String,
    val lastName: String,
    val email: String,
)
