/*
 * Unwraps each MultipleOffers value into its offers list for the wrapped collector.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.events.models.AXSOfferSale
import kotlinx.coroutines.flow.FlowCollector

// Emits the offer list of each multiple-offer value.
internal class MapCollector<T>(
    private val downstream: FlowCollector<List<AXSOfferSale>>,
) : FlowCollector<AXSOfferData.MultipleOffers> {
    /**
     * The list is emitted as held by the value, and an empty list is still emitted.
     */
    override suspend fun emit(value: AXSOfferData.MultipleOffers) {
        downstream.emit(value.offers)
    }
}
