/*
 * Decides whether the user must agree to the 1099 form by caching the server's answer with its
 * fetch time and mirroring it into a StateFlow that is seeded from the cache at construction.
 * get1099Status picks a token and refetches only when forced or when the cache is stale. It then
 * writes the cache and the flow together. Sign-in forces a refresh, while reloadStatus refreshes
 * only for a listed region whose cached data already marks the form as required.
 */
package com.belrelia.sdk.form1099.managers

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.providers.SignInTracker
import com.belrelia.sdk.form1099.api.Form1099Repository
import com.belrelia.sdk.form1099.cache.CacheManager
import com.belrelia.sdk.form1099.models.AXSForm1099Data
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.time.TimeProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class Form1099Manager(
    internal val cache: CacheManager,
    private val profileManager: ProfileManager,
    private val repository: Form1099Repository,
    private val timeProvider: TimeProvider
): SignInTracker {
    companion object {
        private val FORM_1099_REGIONS = listOf(AXSRegionData.US)
        /**
         * Staleness limit in milliseconds, compared with the difference between two
         * currentTimeInMillis readings.
         */
        private const val FORM_1099_MIN_THRESHOLD = 3600000
    }

    private val _form1099Data = MutableStateFlow(cache.form1099Data)
    val form1099Data: StateFlow<AXSForm1099Data?> = _form1099Data.asStateFlow()
    fun updateRequired(currentTime: Long): Boolean {
        val cachedData = cache.form1099Data
        if (cachedData == null || cachedData.lastUpdated == 0L) return true
        // The check is strictly greater: with lastUpdated 1000, a now of 3601000 is still fresh
        // and 3601001 is stale.
        return currentTime - cachedData.lastUpdated > FORM_1099_MIN_THRESHOLD
    }
    fun get1099Status(token: AXSAccessToken? = null, forceReload: Boolean = false): AXSPendingResult<Boolean> = AXSPendingResult() {
        // With no token the result is false, and neither the cache nor the flow is touched.
        val accessToken = token ?: profileManager.profile?.token ?: return@AXSPendingResult Result.success(false)
        val now = timeProvider.currentTimeInMillis
        // Reload when forced or when the cached status is stale
        if (forceReload || updateRequired(now)) {
            val response = repository.mustAgreeWith1099(accessToken).execute()
            // A null response or null data leaves the cache as it is, so the line below returns
            // the older cached value.
            response?.data?.let {
                val cachedData = cache.form1099Data
                // copy keeps tooltipsShown from the existing entry, and the constructor fallback
                // starts it at 0.
                val updatedData = cachedData?.copy(
                    isRequired = it,
                    lastUpdated = now
                ) ?: AXSForm1099Data(isRequired = it, lastUpdated = now)
                cache.form1099Data = updatedData
                _form1099Data.value = updatedData
            }
        }
        return@AXSPendingResult Result.success(cache.form1099Data?.isRequired ?: false)
    }

    override fun onSignedIn(profile: AXSUserProfile) {
        get1099Status(profile.token, true).execute(null)
    }

    suspend fun reloadStatus(forced: Boolean, region: AXSRegionData): Boolean {
        return if (shouldFillForm(region)) get1099Status(forceReload = forced).execute().getOrNull() ?: false
        else false
    }

    fun shouldFillForm(region: AXSRegionData): Boolean =
        is1099FormApplicableForRegion(region) && cache.form1099Data?.isRequired ?: false

    fun is1099FormApplicableForRegion(region: AXSRegionData): Boolean = FORM_1099_REGIONS.contains(region)
}
