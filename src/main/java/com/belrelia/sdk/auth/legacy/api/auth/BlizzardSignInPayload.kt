/*
 * Gson request body for Blizzard social sign-in, with snake_case keys set by SerializedName.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName, such as axsClientId and type, go out under their Kotlin names
 * with the defaults shown.
 */
class BlizzardSignInPayload(
    @SerializedName("social_token")
    val socialToken: String,

    @SerializedName("redirect_uri")
    val redirectUri: String,

    @SerializedName("client_id")
    val clientId: String,

    @SerializedName("client_secret")
    val clientSecret: String,

    val axsClientId: Int = 1,
    val autoCreateFlashAccount: Boolean = true,
    val type: String = "blizzard"
)
