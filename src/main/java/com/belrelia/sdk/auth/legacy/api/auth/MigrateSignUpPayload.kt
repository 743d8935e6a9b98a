/*
 * Internal sign-up body that extends SignInPayload with a name, policy and terms fields, a
 * marketing consent flag and a location.
 */
package com.belrelia.sdk.auth.legacy.api.auth

import com.belrelia.sdk.shared.models.AXSLocation
import com.google.gson.annotations.SerializedName

/**
 * The credential parameters are not properties here and are only forwarded to the SignInPayload
 * constructor; location may be null.
 */
internal class MigrateSignUpPayload(
    email: String,
    password: String,
    axsClientId: Int,
    type: String,
    clientId: String,
    clientSecret: String,
    val name: Name,

    @SerializedName("privacy_policy")
    val privacyPolicy: String,

    @SerializedName("terms_conditions")
    val termsConditions: String,

    @SerializedName("marketing_consent")
    val marketingConsent: Boolean,

    val location: AXSLocation?
) : SignInPayload(
    email = email,
    password = password,
    axsClientId = axsClientId,
    type = type,
    clientId = clientId,
    clientSecret = clientSecret
)
