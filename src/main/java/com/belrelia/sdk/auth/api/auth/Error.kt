/*
 * Gson model of an error body, where both text fields are nullable.
 */
package com.belrelia.sdk.auth.api.auth

import com.google.gson.annotations.SerializedName

internal data class Error(
    @field:SerializedName("error_description")
    val errorDescription: String?,
    @field:SerializedName("message")
    val message: String?,
)
