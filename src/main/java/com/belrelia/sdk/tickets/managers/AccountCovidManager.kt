/*
 * Adapts CovidManager's key-based agreement storage to a Flash user, building storage keys from
 * the user's member id and region. Whether to show the agreement combines past acceptance with
 * region support, and saving stores the acceptance under the current key, stamped with the time
 * from TimeProvider.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.time.TimeProvider

internal class AccountCovidManager(
    private val covidManager: CovidManager,
    private val timeProvider: TimeProvider
) {

    // Checks the agreement under both the current and the legacy key
    private fun hasAcceptedCovidAgreement(user: AXSFlashUser): Boolean {
        val key = covidManager.buildKey(user.memberId, user.region)
        val legacyKey = covidManager.buildLegacyKey(user.memberId, user.region)
        return covidManager.hasAcceptedCovidAgreement(key, legacyKey)
    }

    fun shouldShowCovidAgreement(user: AXSFlashUser): Boolean {
        val hasAcceptedCovidAgreement = hasAcceptedCovidAgreement(user)
        val covidPromptSupportedForRegion = covidManager.isCovidPromptSupportedForRegion(user.region)
        return covidManager.shouldShowCovidAgreement(hasAcceptedCovidAgreement, covidPromptSupportedForRegion)
    }

    fun saveCovidAgreement(user: AXSFlashUser): Result<Unit> {
        val key = covidManager.buildKey(user.memberId, user.region)
        // Writes only the current key; the legacy key is read when checking but never written
        // here.
        return covidManager.saveCovidAgreement(key, user.region, timeProvider.currentTimeInMillis)
    }
}
