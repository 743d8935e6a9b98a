package com.belrelia.sdk.events.managers

import android.content.Context
import com.belrelia.sdk.events.R
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOffer

/**
 * The offer an event has without offers of its own: its tickets, sold through the event's page.
 */
class ImplicitOfferDataProvider(private val context: Context) {

    /** The event's tickets as one offer, on sale from the event's on-sale date. */
    fun getImplicitOffer(event: AXSEvent): AXSOffer = AXSOffer(
        title = context.getString(R.string.event_details_offers_tickets),
        startTime = event.onSaleDate,
        endTime = event.endDate,
    )
}
