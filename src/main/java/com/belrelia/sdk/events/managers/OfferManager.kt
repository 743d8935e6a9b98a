package com.belrelia.sdk.events.managers

import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.events.models.AXSOfferSale
import com.belrelia.sdk.managers.UrlManager
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSEventTicketingStatus
import com.belrelia.sdk.time.TimeProvider
import kotlin.time.Duration.Companion.milliseconds

/**
 * What an event offers for sale at the current time, and the urls its offers open.
 */
class OfferManager internal constructor(
    private val implicitOfferDataProvider: ImplicitOfferDataProvider,
    private val urlManager: UrlManager,
    private val timeProvider: TimeProvider,
) {

    /**
     * The offers of [event] now: none for a cancelled event or one without a page; the on-sale
     * time while its sale has not opened (a countdown on the on-sale day); else its tickets, opened
     * on the event's page with the [tags] of the link that led to it.
     */
    fun getOffers(event: AXSEvent, tags: String?): AXSOfferData {
        if (event.ticketingStatus == AXSEventTicketingStatus.Cancelled || event.url.isBlank()) {
            return AXSOfferData.NoOffers
        }
        val onSaleDate = event.onSaleDate
        val onSaleMillis = onSaleDate?.date?.time
        val now = timeProvider.currentTimeInMillis
        if (onSaleDate != null && onSaleMillis != null && onSaleMillis > now) {
            return if (timeProvider.isToday(onSaleDate)) {
                AXSOfferData.OnSaleToday((onSaleMillis - now).milliseconds)
            } else {
                AXSOfferData.OnSaleSoon(onSaleDate)
            }
        }
        val offer = implicitOfferDataProvider.getImplicitOffer(event)
        if (offer.isSoldOut) return AXSOfferData.SoldOut
        val url = processOfferUrl(event.url).let { url ->
            if (tags.isNullOrBlank()) url else urlManager.addQueryParameters(url, PARAM_TAGS to tags)
        }
        return AXSOfferData.SingleOffer(AXSOfferSale(offer, url = url))
    }

    /**
     * The url an offer opens in the purchase flow: an address without a scheme gets https, so the
     * web view loads it.
     */
    fun processOfferUrl(url: String): String {
        val trimmed = url.trim()
        return if (urlManager.getScheme(urlManager.parse(trimmed)) == null) "https://" + trimmed.removePrefix("//") else trimmed
    }

    private companion object {
        const val PARAM_TAGS = "tags"
    }
}
