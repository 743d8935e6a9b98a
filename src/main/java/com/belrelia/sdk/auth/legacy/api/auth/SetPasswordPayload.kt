/*
 * Password change body; Gson sends the current password as currpass and the new one as password.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.google.gson.annotations.SerializedName

class SetPasswordPayload(
    @SerializedName("currpass")
    val currentPassword: String,

    @SerializedName("password")
    val newPassword: String
)
