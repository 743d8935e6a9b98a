package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Short-lived token the server hands out while sign-in requirements are pending; it authorizes
 * only the requirement steps, not the user's other requests.
 */
data class AXSTempToken(
    @SerializedName("temp_token")
    val token: String,
)
