/*
 * Builds the legacy device-registration request. It is a POST to identity/devices whose JSON body
 * carries the identity's app id, platform and app version with the delegate's client id. Its
 * result reader returns nothing, and its error reader parses AXSAuthorizationApiError. The request
 * is only built here; running it is left to the caller.
 */
package com.belrelia.sdk.identity.api.legacy

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.network.AXSRequest
import com.google.gson.annotations.SerializedName

/**
 * The identity service before the unified one: registers the device of an identity with the
 * client credentials.
 */
internal class IdentityLegacyApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val parser: JsonParser,
) {

    /**
     * addRequiredParameters is applied last, so the finished request also carries the delegate's
     * common parameters.
     */
    fun publishIdentity(identity: AXSIdentity): AXSRequest<Unit, AXSAuthorizationApiError> =
        AXSRequest<Unit, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl("identity/devices"),
            method = AXSRequest.Method.POST,
            body = parser.toJson(
                DevicePayload(identity.axsAppId, apiDelegate.clientId, identity.platform, identity.appVersion)
            ),
            parser = { },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        ).addRequiredParameters(apiDelegate)

    /**
     * SerializedName fixes the camel-case JSON keys this endpoint reads, whatever the property
     * names are.
     */
    private data class DevicePayload(
        @SerializedName("axsAppId") val appId: String,
        @SerializedName("clientId") val clientId: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("appVersion") val appVersion: String,
    )

    /** r13cart: the error reader of [publishIdentity]'s request, for callers outside the class. */
    internal fun readError(input: String, code: Int): AXSAuthorizationApiError =
        parser.parseError(input, code, AXSAuthorizationApiError::class)
}
