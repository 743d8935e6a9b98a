/*
 * Gson maps the token endpoint's access_token JSON field to token.
 */
package com.belrelia.sdk.login.api

import com.google.gson.annotations.SerializedName

data class GetJwtResponse(
    @SerializedName("access_token")
    val token: String
)
