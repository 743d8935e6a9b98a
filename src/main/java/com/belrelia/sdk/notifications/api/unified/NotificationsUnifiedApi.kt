/*
 * Builds the authorized requests for the unified inbox and for push registration. Each public
 * method picks a host (inbox paths on host, the push path on idHost), a path under the
 * installation's app id, an HTTP method and an optional JSON body. It then hands them to the
 * private request helper. The helper attaches a shared JSON error parser, adds the required
 * parameters from apiDelegate and passes the request through the authenticator. The methods only
 * return AXSRequest objects; the network call happens when a caller executes one.
 */
package com.belrelia.sdk.notifications.api.unified

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.identity.managers.DeviceManager
import com.belrelia.sdk.identity.managers.IdentityManager
import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.network.AXSRequest
import com.google.gson.annotations.SerializedName

/**
 * Requests of the unified notification service: the inbox of this installation ([host]) and its
 * push registration, which goes to the unified identity service ([idHost]). The installation is
 * named by the app id the identity manager keeps.
 */
internal class NotificationsUnifiedApi(
    private val apiDelegate: ApiDelegate,
    private val deviceManager: DeviceManager,
    private val identityManager: IdentityManager,
    private val authenticator: ApiAuthenticator,
    private val host: HostResolver,
    private val idHost: HostResolver,
    private val jsonParser: JsonParser,
) {

    /**
     * Read from the identity manager on every access, so each request carries the identity current
     * when its method is called, not the one present when this object was created.
     */
    private val appId: String
        get() = identityManager.getCurrentIdentity().axsAppId

    /** The inbox notifications of this installation. */
    fun getNotifications(): AXSRequest<List<AXSInboxNotification>, AXSAuthorizationApiError> =
        request(
            url = host.buildUrl("inbox/$appId", API_VERSION),
            method = AXSRequest.Method.GET,
            body = null,
            parser = { jsonParser.parseJson(it, Array<AXSInboxNotification>::class).toList() },
        )

    /** How many of the inbox notifications are unread. */
    fun getNotificationsCount(): AXSRequest<NotificationsCountResponse, AXSAuthorizationApiError> =
        request(
            url = host.buildUrl("inbox/$appId/count", API_VERSION),
            method = AXSRequest.Method.GET,
            body = null,
            parser = { jsonParser.parseJson(it, NotificationsCountResponse::class) },
        )

    /** Marks the notification with [contentId] read. */
    fun markAsRead(contentId: String): AXSRequest<Unit, AXSAuthorizationApiError> =
        request(
            url = host.buildUrl("inbox/$appId/$contentId/read", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = null,
            parser = { },
        )

    /** Registers the push [token] of this installation. */
    fun registerPushToken(token: String): AXSRequest<Unit, AXSAuthorizationApiError> =
        request(
            url = idHost.buildUrl("Devices/$appId/push", API_VERSION),
            method = AXSRequest.Method.PUT,
            body = jsonParser.toJson(
                PushTokenPayload(
                    token = token,
                    platform = deviceManager.platform,
                    clientId = apiDelegate.shortClientId,
                )
            ),
            parser = { },
        )

    /**
     * Shared builder for all four endpoints, with D the parsed reply type. For the two PUT calls
     * the parser is an empty lambda, so the stream is left unread and the result is Unit.
     */
    private fun <D : Any> request(
        url: HostResolver.ApiData,
        method: AXSRequest.Method,
        body: String?,
        parser: (java.io.InputStream) -> D,
    ): AXSRequest<D, AXSAuthorizationApiError> {
        // Every endpoint's error body is parsed into AXSAuthorizationApiError together with the
        // HTTP status code, so callers handle one error type whichever endpoint failed.
        val request = AXSRequest<D, AXSAuthorizationApiError>(
            url = url,
            method = method,
            body = body,
            parser = parser,
            errorParser = { input, code -> jsonParser.parseError(input, code, AXSAuthorizationApiError::class) },
        ).addRequiredParameters(apiDelegate)
        // The authenticator receives the request with its required parameters already added, and
        // what it returns is what callers get.
        return authenticator.addAuthorization(request)
    }

    /**
     * JSON body of registerPushToken. The SerializedName keys fix the wire names, so clientId goes
     * out as client_id, e.g. {"token":"abc","platform":…,"client_id":7}.
     */
    private data class PushTokenPayload(
        @SerializedName("token") val token: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("client_id") val clientId: Int,
    )

    companion object {
        /**
         * The same version is passed to buildUrl for every endpoint on both hosts.
         */
        private const val API_VERSION = "v1"
    }

    /** r13cart: the reply parser of [getNotifications], for callers outside the class. */
    internal fun readNotifications(input: java.io.InputStream): List<AXSInboxNotification> =
        jsonParser.parseJson(input, Array<AXSInboxNotification>::class).toList()
}
