/*
 * Builds GET requests to the older notification service for this installation's inbox and its
 * unread count. Both public methods go through request, which resolves a v2 URL from host, sets
 * the platform query parameter, adds the required parameters from apiDelegate and then hands the
 * request to authenticator. Requests come back unsent; executing them yields the parsed data or an
 * AXSAuthorizationApiError.
 */
package com.belrelia.sdk.notifications.api.legacy

import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.HostResolver
import com.belrelia.sdk.api.JsonParser
import com.belrelia.sdk.api.addRequiredParameters
import com.belrelia.sdk.auth.api.ApiAuthenticator
import com.belrelia.sdk.identity.managers.DeviceManager
import com.belrelia.sdk.identity.managers.IdentityManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.network.AXSRequest

/**
 * Requests of the older notification service ([host]): the inbox of this installation and its
 * unread count, for the device with the identity manager's app id.
 */
internal class NotificationsLegacyApi(
    private val apiDelegate: ApiDelegate,
    private val deviceManager: DeviceManager,
    private val identityManager: IdentityManager,
    private val authenticator: ApiAuthenticator,
    private val host: HostResolver,
    private val jsonParser: JsonParser,
) {

    /**
     * Read again for each request, so the path uses whichever identity is current when the request
     * is built, for example "notifications/abc/count" for app id "abc".
     */
    private val appId: String
        get() = identityManager.getCurrentIdentity().axsAppId

    /** The inbox notifications of this installation. */
    fun getNotifications(): AXSRequest<List<AXSInboxNotification>, AXSAuthorizationApiError> =
        request("notifications/$appId") { jsonParser.parseJson(it, Array<AXSInboxNotification>::class).toList() }

    /** How many inbox notifications are unread. */
    fun getNotificationsCount(): AXSRequest<NotificationsCountResponse, AXSAuthorizationApiError> =
        request("notifications/$appId/count") { jsonParser.parseJson(it, NotificationsCountResponse::class) }

    /**
     * Every error body, including the one built from a parser exception's message, is read by
     * parseError into AXSAuthorizationApiError.
     */
    private fun <D : Any> request(
        path: String,
        parser: (java.io.InputStream) -> D,
    ): AXSRequest<D, AXSAuthorizationApiError> {
        // The platform goes into params at construction, before addRequiredParameters adds its own
        // entries to the same request.
        val request = AXSRequest<D, AXSAuthorizationApiError>(
            url = host.buildUrl(path, API_VERSION),
            method = AXSRequest.Method.GET,
            parser = parser,
            errorParser = { input, code -> jsonParser.parseError(input, code, AXSAuthorizationApiError::class) },
            params = mapOf(PARAM_PLATFORM to deviceManager.platform),
        ).addRequiredParameters(apiDelegate)
        // The request returned is whatever addAuthorization gives back, so callers receive it with
        // authorization already applied.
        return authenticator.addAuthorization(request)
    }

    companion object {
        private const val API_VERSION = "v2"
        private const val PARAM_PLATFORM = "platform"
    }
}
