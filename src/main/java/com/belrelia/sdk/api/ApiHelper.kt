package com.belrelia.sdk.api

import com.belrelia.sdk.network.AXSRequest

/**
 * Adds what every SDK request carries: the client's identification as query parameters and,
 * when the host app set one, its logging interceptor.
 */
internal object ApiHelper {
    const val PARAM_CLIENT_ID = "clientId"
    const val PARAM_PARTNER_CLIENT_ID = "partnerClientId"
    const val PARAM_APP_ID = "axsAppId"
    const val HEADER_SDK_VERSION = "X-Sdk-Version"

    /** Adds the client id, partner client id, app id and SDK version; returns the same request. */
    @JvmStatic
    fun <D : Any, E> addRequiredParameters(request: AXSRequest<D, E>, apiDelegate: ApiDelegate): AXSRequest<D, E> {
        request.params.putIfAbsent(PARAM_CLIENT_ID, apiDelegate.clientId)
        request.params.putIfAbsent(PARAM_PARTNER_CLIENT_ID, apiDelegate.partnerClientId)
        request.params.putIfAbsent(PARAM_APP_ID, apiDelegate.axsAppId)
        request.headers[HEADER_SDK_VERSION] = apiDelegate.version
        return addLogRocketInterceptor(request, apiDelegate)
    }

    /** Adds the host app's logging interceptor, if any; returns the same request. */
    @JvmStatic
    fun <D : Any, E> addLogRocketInterceptor(request: AXSRequest<D, E>, apiDelegate: ApiDelegate): AXSRequest<D, E> {
        apiDelegate.logRocketInterceptor?.let { interceptor ->
            if (interceptor !in request.interceptors) request.interceptors.add(interceptor)
        }
        return request
    }
}

internal fun <D : Any, E> AXSRequest<D, E>.addRequiredParameters(apiDelegate: ApiDelegate): AXSRequest<D, E> =
    ApiHelper.addRequiredParameters(this, apiDelegate)

internal fun <D : Any, E> AXSRequest<D, E>.addLogRocketInterceptor(apiDelegate: ApiDelegate): AXSRequest<D, E> =
    ApiHelper.addLogRocketInterceptor(this, apiDelegate)
