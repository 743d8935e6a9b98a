/*
 * Auth API error body, where either text field may be null.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("error_description")
    val errorDescription: String?,
    @SerializedName("message") val message: String?,
)
