package com.belrelia.sdk.identity.managers

import com.belrelia.sdk.analytics.ErrorTracker
import com.belrelia.sdk.identity.api.IdentityRepository
import com.belrelia.sdk.identity.cache.CacheManager
import com.belrelia.sdk.identity.models.AXSIdentity
import com.belrelia.sdk.identity.models.AXSRegion
import com.belrelia.sdk.identity.models.AXSRegionAction
import com.belrelia.sdk.identity.schedulers.PublishIdentityScheduler
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.time.TimeProvider
import java.util.UUID

/**
 * Keeps this installation's identity: makes its app id once and keeps it, publishes the identity
 * to the identity service when it changed or [republishPeriod] has passed, and reports links and
 * region events for it.
 */
internal class IdentityManager(
    private val repository: IdentityRepository,
    private val cacheManager: CacheManager,
    private val deviceManager: DeviceManager,
    private val scheduler: PublishIdentityScheduler,
    private val timeProvider: TimeProvider,
    private val errorTracker: ErrorTracker,
    private val republishPeriod: Long,
) {

    /** The identity of this installation, with the device data as it is now. */
    @Synchronized
    fun getCurrentIdentity(): AXSIdentity {
        val appId = cacheManager.axsAppId.ifEmpty {
            UUID.randomUUID().toString().also { cacheManager.axsAppId = it }
        }
        return AXSIdentity(
            axsAppId = appId,
            platform = deviceManager.platform,
            osVersion = deviceManager.osVersion,
            deviceModel = deviceManager.deviceModel,
            appVersion = deviceManager.appVersion,
            locale = deviceManager.locale,
        )
    }

    /** Schedules publishing when the identity changed or was last published too long ago. */
    fun scheduleIdentityPublishing() {
        val identity = getCurrentIdentity()
        val expired = timeProvider.currentTimeInMillis - cacheManager.lastPublishedTimestamp >= republishPeriod
        if (expired || cacheManager.lastPublishedIdentity != identity.toString()) {
            scheduler.schedule()
        }
    }

    /** Publishes the current identity; on success remembers what and when. */
    fun postCurrentIdentity(): AXSPendingResult<Unit> = AXSPendingResult {
        val identity = getCurrentIdentity()
        repository.publishIdentity(identity).execute().onSuccess {
            cacheManager.lastPublishedTimestamp = timeProvider.currentTimeInMillis
            cacheManager.lastPublishedIdentity = identity.toString()
        }.onFailure { errorTracker.trackError(it, "Identity publishing failed") }
    }

    fun linkExternalIdentity(externalIdentity: Map<String, String>): AXSPendingResult<Unit> =
        AXSPendingResult { repository.linkExternalIdentity(getCurrentIdentity(), externalIdentity).execute() }

    fun postIdentityLocation(
        action: AXSRegionAction,
        region: AXSRegion,
        userId: String?,
        timestamp: Long,
    ): AXSPendingResult<Unit> = AXSPendingResult {
        repository.postIdentityLocation(getCurrentIdentity(), action, region, userId, timestamp).execute()
    }
}
