package com.belrelia.sdk.managers

import java.util.UUID

/**
 * Gives the id this installation of the app is known by to the SDK's APIs. The base provider
 * makes one id per process; the identity plugin supplies one that is registered with the server.
 */
public open class AppIdProvider {

    private val sessionId: String by lazy { UUID.randomUUID().toString() }

    public open val appId: String
        get() = sessionId
}
