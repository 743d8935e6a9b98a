/*
 * Decides whether an order still needs the COVID agreement prompt and records the user's
 * acceptance, with CovidManager doing the storage and rules. Each order maps to a storage key:
 * Flash-system orders build it from member ID and region, and other orders use the event ID. The
 * check looks for stored acceptance under both current and legacy keys, plus regional support, and
 * saving stamps the current time from the time provider.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.covid.managers.CovidManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.time.TimeProvider

public class TicketsCovidManager(
    private val covidManager: CovidManager,
    private val timeProvider: TimeProvider
) {

    private fun buildKey(order: AXSOrder): String {
        return if (order.system == AXSOrder.System.Flash) {
            // Flash orders must carry a member ID, because a null one throws here instead of
            // producing a key.
            covidManager.buildKey(order.memberId!!, order.region)
        } else {
            order.event.id
        }
    }

    private fun buildLegacyKey(order: AXSOrder): String {
        return if (order.system == AXSOrder.System.Flash) {
            covidManager.buildLegacyKey(order.memberId!!, order.region)
        } else {
            ""
        }
    }

    private fun hasAcceptedCovidAgreement(order: AXSOrder): Boolean {
        val orderCovidKey = buildKey(order)
        val orderCovidLegacyKey = buildLegacyKey(order)

        return covidManager.hasAcceptedCovidAgreement(
            keyPrefix = orderCovidKey,
            legacyKeyPrefix = orderCovidLegacyKey
        )
    }

    private fun saveCovidAgreement(order: AXSOrder, timestamp: Long): Result<Unit> {
        val orderCovidKey = buildKey(order)

        return covidManager.saveCovidAgreement(
            key = orderCovidKey,
            region = order.region,
            timestamp = timestamp
        )
    }

    public fun saveCovidAgreement(order: AXSOrder): Result<Unit> {
        return saveCovidAgreement(order, timeProvider.currentTimeInMillis)
    }

    /**
     * Acceptance and region support are computed here, but CovidManager alone turns them into the
     * final show-or-skip decision.
     */
    public fun shouldShowCovidAgreement(order: AXSOrder): Boolean {
        val covidAgreementAccepted = hasAcceptedCovidAgreement(order)
        val isSupportedRegion = covidManager.isCovidPromptSupportedForRegion(order.region)

        return covidManager.shouldShowCovidAgreement(covidAgreementAccepted, isSupportedRegion)
    }
}
