/*
 * Passes only AXSOfferData.MultipleOffers values to the wrapped collector and drops everything
 * else.
 */
package com.belrelia.sdk.events.ui.event

import com.belrelia.sdk.events.models.AXSOfferData
import kotlinx.coroutines.flow.FlowCollector

// Forwards only multiple-offer values to the downstream collector.
internal class FilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<AXSOfferData.MultipleOffers>,
) : FlowCollector<Any?> {
    /**
     * Null and values of other types are skipped without suspending or emitting anything.
     */
    override suspend fun emit(value: Any?) {
        if (value is AXSOfferData.MultipleOffers) downstream.emit(value)
    }
}
