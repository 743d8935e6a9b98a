/*
 * Request body sending a social token, client credentials, region, locale and nested
 * AXSPlusIdUserDetails. The type field defaults to "PlusId", while axsClientId and sdkCall default
 * to 1, so callers can leave those three out.
 */
package com.belrelia.sdk.auth.legacy.api.plusid

import com.google.gson.annotations.SerializedName as b_2

import com.belrelia.sdk.auth.models.AXSPlusIdUserDetails

internal data class FillPlusIdDetailsPayload(
    @b_2("social_token")
    val token: String,
    @b_2("client_id")
    val clientId: String,
    @b_2("client_secret")
    val clientSecret: String,
    val type: String = "PlusId",
    val axsClientId: Int = 1,
    @b_2("sdkcall")
    val sdkCall: Int = 1,
    @b_2("region")
    val regionId: Int,
    @b_2("locale")
    val locale: String,
    val additionalUserInformation: AXSPlusIdUserDetails
)
