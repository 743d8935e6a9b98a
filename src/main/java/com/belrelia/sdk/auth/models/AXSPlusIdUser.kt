package com.belrelia.sdk.auth.models

/**
 * A user arriving from a PlusID sign-in: the PlusID [token], its [signature] and the [timestamp]
 * the two were made at, as the PlusID redirect hands them over.
 */
data class AXSPlusIdUser(
    val token: String,
    val signature: String,
    val timestamp: String,
)
