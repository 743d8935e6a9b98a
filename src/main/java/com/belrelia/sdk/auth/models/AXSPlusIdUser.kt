package com.belrelia.sdk.auth.models

/**
 * A user signed in with PlusId: the social [token] with its [signature] and the [timestamp] the
 * signature was made at, as the PlusId page returns them.
 */
data class AXSPlusIdUser(
    val token: String,
    val signature: String,
    val timestamp: String,
)
