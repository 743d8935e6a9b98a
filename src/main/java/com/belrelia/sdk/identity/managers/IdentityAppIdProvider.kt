package com.belrelia.sdk.identity.managers

import com.belrelia.sdk.managers.AppIdProvider

/**
 * Gives the SDK's APIs the app id of the registered identity, so every call names the same
 * installation across launches.
 */
internal class IdentityAppIdProvider(private val identityManager: IdentityManager) : AppIdProvider() {
    override val appId: String
        get() = identityManager.getCurrentIdentity().axsAppId
}
