/*
 * Gson model of an error body, with two optional text fields that parseErrorDescription chooses
 * between.
 */
package com.belrelia.sdk.auth.api.token.jwt

import com.google.gson.annotations.SerializedName as JsonName

internal data class Error(
    @field:JsonName("error_description") val errorDescription: String?,
    @field:JsonName("message") val message: String?
)
