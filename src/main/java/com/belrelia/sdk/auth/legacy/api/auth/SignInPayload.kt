/*
 * Holds email-and-password sign-in data for Gson; only clientId and clientSecret carry explicit
 * snake_case JSON names.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName as b_2

internal open class SignInPayload(
    val email: String,
    val password: String,
    val axsClientId: Int,
    val type: String,
    @b_2("client_id") val clientId: String,
    @b_2("client_secret") val clientSecret: String
)
