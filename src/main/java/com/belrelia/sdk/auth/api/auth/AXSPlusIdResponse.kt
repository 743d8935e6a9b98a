package com.belrelia.sdk.auth.api.auth

import com.google.gson.annotations.SerializedName

/**
 * Answer of the PlusId login calls: the user's tokens, or none when [additionalDataRequired] asks
 * for the user's details first.
 */
data class AXSPlusIdResponse(
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("additional_data_required")
    val additionalDataRequired: Boolean,
)
