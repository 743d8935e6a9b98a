/*
 * Request body sending a signed social token with client credentials, region and locale, each
 * under an explicit JSON key.
 */
package com.belrelia.sdk.auth.legacy.api.plusid

import com.google.gson.annotations.SerializedName as b_2

internal data class CheckPlusIdPayload(
    @b_2("social_token")
    val token: String,
    @b_2("social_token_signature")
    val tokenSignature: String,
    @b_2("signature_timestamp")
    val signatureTimestamp: String,
    @b_2("client_id")
    val clientId: String,
    @b_2("client_secret")
    val clientSecret: String,
    @b_2("sdkcall")
    val sdkCall: Int = 1,
    @b_2("region")
    val regionId: Int,
    @b_2("locale")
    val locale: String
)
