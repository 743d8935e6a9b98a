/*
 * Narrows a flow of any values to only its MultipleOffers items by wrapping each collector in
 * FilterIsInstanceCollector.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.events.models.AXSOfferData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow(
    private val upstream: Flow<Any?>,
) : Flow<AXSOfferData.MultipleOffers> {
    /**
     * Every collect starts its own collection of upstream. Items come through in upstream order.
     */
    override suspend fun collect(collector: FlowCollector<AXSOfferData.MultipleOffers>) {
        upstream.collect(
            FilterIsInstanceCollector<Any>(
                collector,
            ),
        )
    }
}
