/*
 * Turns a flow of MultipleOffers into a flow of offer lists, one list per upstream item, through
 * MapCollector. Stacked on FilterIsInstanceFlow, it yields the list flow type that
 * EventDetailsScreenUiLambda takes as offers.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.events.models.AXSOfferSale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapFlow(
    private val upstream: Flow<AXSOfferData.MultipleOffers>,
) : Flow<List<AXSOfferSale>> {
    /**
     * Each collection subscribes upstream afresh, and nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<AXSOfferSale>>) {
        upstream.collect(
            MapCollector<Any>(
                collector,
            ),
        )
    }
}
