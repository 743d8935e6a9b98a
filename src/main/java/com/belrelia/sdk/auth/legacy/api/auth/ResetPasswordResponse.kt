/*
 * Password reset result, where the error_description key fills errorMsg, which may be null.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

data class ResetPasswordResponse(
    val error: Boolean,

    @SerializedName("error_description")
    val errorMsg: String?
)
