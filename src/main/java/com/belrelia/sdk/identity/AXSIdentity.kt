package com.belrelia.sdk.identity

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.identity.managers.IdentityManager
import com.belrelia.sdk.identity.models.AXSRegion
import com.belrelia.sdk.identity.models.AXSRegionAction
import com.belrelia.sdk.login.AXSLogin
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.CoroutineScope

/**
 * The plugin passes its three module lists (api, cache and managers) to its base class, so the
 * Identity managers resolve only after that base class loads these modules.
 */
class AXSIdentity : AxsSdkPlugin(api + cache + managers) {
    /**
     * Required dependencies for the Identity plugin.
     */
    override val dependencies: List<AXSLogin> = listOf(AXSLogin())

    /**
     * Resolved from the container on every access rather than stored. Because IdentityManager is
     * registered as a single, each call returns the same instance.
     */
    private val manager: IdentityManager
        get() = koinProvider().get()

    /**
     * Returns the AXS app id of the current identity.
     *
     * @return The application's unique ID
     */
    val appId: String
        get() = manager.getCurrentIdentity().axsAppId

    /**
     * Initializes the Identity plugin and schedules identity publishing.
     */
    override suspend fun init(scope: CoroutineScope) {
        // The base class initialises first, so the container is ready before the manager is
        // resolved on the next line.
        super.init(scope)
        // Publishing is scheduled through PublishIdentityScheduler, which wraps WorkManager.
        manager.scheduleIdentityPublishing()
    }

    /**
     * Links the current user with an external identity.
     *
     * @param externalIdentity The external identity mapping
     * @return A pending result containing the outcome of the linking operation
     */
    fun linkExternalIdentity(externalIdentity: Map<String, String>): AXSPendingResult<Unit> {
        // The work is delegated to the shared manager, and the caller gets a pending result back
        // instead of blocking.
        return manager.linkExternalIdentity(externalIdentity)
    }

    /**
     * Posts identity location data.
     *
     * @param action Action performed in the region
     * @param region The region where the identity is located
     * @param userId The user's identifier, if any
     * @param timestamp The time of the event
     * @return A pending result containing the outcome of the request
     */
    fun postIdentityLocation(
        action: AXSRegionAction,
        region: AXSRegion,
        userId: String?,
        timestamp: Long
    ): AXSPendingResult<Unit> {

        return manager.postIdentityLocation(
            action,
            region,
            userId,
            timestamp
        )
    }
}
