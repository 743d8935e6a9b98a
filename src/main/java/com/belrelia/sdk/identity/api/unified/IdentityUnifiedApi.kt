/*
 * Builds the device requests of the unified identity service. Publishing is a PUT to Devices/{app
 * id}, linking external ids is a PUT to its external path, and region events are a POST to its
 * locations path. Each method goes through request, which builds the URL under version v1, writes
 * the body as JSON, reads success as Unit and errors as AXSAuthorizationApiError. It then adds the
 * delegate's common parameters and, when a bearer is given, the Authorization header. Nothing is
 * sent here; callers execute the returned request.
 */
package com.belrelia.sdk.identity.api.unified

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.identity.models.AXSRegion
import com.belrelia.sdk.identity.models.AXSRegionAction
import com.belrelia.sdk.network.AXSRequest
import com.google.gson.annotations.SerializedName

/**
 * Requests of the unified identity service; each carries the client JWT as bearer.
 */
internal class IdentityUnifiedApi(
    private val apiDelegate: ApiDelegate,
    private val hostResolver: HostResolver,
    private val parser: JsonParser,
) {

    /** Registers or updates the device of [identity]. */
    fun publishIdentity(identity: AXSIdentity, bearer: String?): AXSRequest<Unit, AXSAuthorizationApiError> =
        request(
            path = "Devices/${identity.axsAppId}",
            method = AXSRequest.Method.PUT,
            body = DevicePayload(
                appId = identity.axsAppId,
                clientId = apiDelegate.shortClientId,
                platform = identity.platform,
                osVersion = identity.osVersion,
                deviceModel = identity.deviceModel,
                appVersion = identity.appVersion,
                locale = identity.locale,
            ),
            bearer = bearer,
        )

    /** Links the device of [identity] to the identities of other systems. */
    fun linkExternalIdentity(
        identity: AXSIdentity,
        externalIdentity: Map<String, String>,
        bearer: String?,
    ): AXSRequest<Unit, AXSAuthorizationApiError> =
        request(
            path = "Devices/${identity.axsAppId}/external",
            method = AXSRequest.Method.PUT,
            body = externalIdentity,
            bearer = bearer,
        )

    /** Reports that the device of [identity] entered or left [region]. */
    fun postLocation(
        identity: AXSIdentity,
        action: AXSRegionAction,
        region: AXSRegion,
        userId: String?,
        timestamp: Long,
        bearer: String?,
    ): AXSRequest<Unit, AXSAuthorizationApiError> =
        request(
            path = "Devices/${identity.axsAppId}/locations",
            method = AXSRequest.Method.POST,
            body = LocationPayload(
                action = action.key,
                regionId = region.id,
                regionName = region.name,
                latitude = region.latitude,
                longitude = region.longitude,
                userId = userId,
                timestamp = timestamp,
            ),
            bearer = bearer,
        )

    /**
     * Shared builder for all three calls. body can be any object the parser writes as JSON, such
     * as a payload class or the plain map of external ids from linkExternalIdentity.
     */
    private fun request(
        path: String,
        method: AXSRequest.Method,
        body: Any,
        bearer: String?,
    ): AXSRequest<Unit, AXSAuthorizationApiError> {
        val request = AXSRequest<Unit, AXSAuthorizationApiError>(
            url = hostResolver.buildUrl(path, API_VERSION),
            method = method,
            body = parser.toJson(body),
            parser = { },
            errorParser = { input, code -> parser.parseError(input, code, AXSAuthorizationApiError::class) },
        ).addRequiredParameters(apiDelegate)
        // With a null bearer no Authorization header is set, and the request carries only the
        // common parameters. Otherwise the header is "Bearer " followed by the token, so a token
        // "abc" gives "Bearer abc".
        bearer?.let { request.headers[HEADER_AUTHORIZATION] = BEARER_PREFIX + it }
        return request
    }

    /**
     * These keys are snake case, unlike the legacy camel-case payload. client_id is the delegate's
     * short client id as an Int, where the legacy request sends a String.
     */
    private data class DevicePayload(
        @SerializedName("axs_app_id") val appId: String,
        @SerializedName("client_id") val clientId: Int,
        @SerializedName("platform") val platform: String,
        @SerializedName("os_version") val osVersion: String,
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("app_version") val appVersion: String,
        @SerializedName("locale") val locale: String,
    )

    /**
     * action holds the enum's key, so AXSRegionAction.Enter is sent as "enter". region_name and
     * user_id may be null, following the region and the caller.
     */
    private data class LocationPayload(
        @SerializedName("action") val action: String,
        @SerializedName("region_id") val regionId: String,
        @SerializedName("region_name") val regionName: String?,
        @SerializedName("latitude") val latitude: Double,
        @SerializedName("longitude") val longitude: Double,
        @SerializedName("user_id") val userId: String?,
        @SerializedName("timestamp") val timestamp: Long,
    )

    /**
     * The API version is joined to every path by the host resolver. The header name and the
     * prefix, which ends in a space, make up the bearer header set in request.
     */
    companion object {
        private const val API_VERSION = "v1"
        private const val HEADER_AUTHORIZATION = "Authorization"
        private const val BEARER_PREFIX = "Bearer "
    }
}
