package com.belrelia.sdk.events.models

import com.belrelia.sdk.shared.models.AXSTime
import kotlin.time.Duration

/**
 * Each state is exclusive, so a `when` over it can be exhaustive without an else branch.
 * OnSaleToday carries a remaining duration while OnSaleSoon carries an absolute date; SingleOffer
 * and MultipleOffers both hold AXSOfferSale items.
 */
sealed class AXSOfferData {

    /**
     * No offers are available.
     */
    object NoOffers : AXSOfferData()

    /**
     * Offers go on sale later today.
     *
     * @param onSaleIn Time remaining until the offers go on sale.
     */
    data class OnSaleToday(val onSaleIn: Duration) : AXSOfferData()

    /**
     * A single offer is available.
     */
    data class SingleOffer(
        val offer: AXSOfferSale
    ) : AXSOfferData()

    /**
     * Multiple offers are available.
     */
    data class MultipleOffers(val offers: List<AXSOfferSale>) : AXSOfferData()

    /**
     * No offers because they have all been sold out.
     */
    object SoldOut : AXSOfferData()

    /**
     * Offers go on sale at a later date.
     *
     * @param onSaleDate When the offers go on sale.
     */
    data class OnSaleSoon(val onSaleDate: AXSTime) : AXSOfferData()

    // r12events: the event details screen reloads the event when its offers are due to change.
    /**
     * In how many milliseconds the offers change (a sale opens or is enabled), so the event is
     * loaded again then; null when nothing is pending.
     */
    val refreshIntervalMillis: Long?
        get() = when (this) {
            is OnSaleToday -> onSaleIn.inWholeMilliseconds
            is SingleOffer -> offer.pendingMillis()
            is MultipleOffers -> offers.mapNotNull { it.pendingMillis() }.minOrNull()
            else -> null
        }?.coerceAtLeast(MIN_REFRESH_MILLIS)

    private fun AXSOfferSale.pendingMillis(): Long? =
        listOfNotNull(onSaleIn, enabledIn).filter { it.isPositive() }.minOrNull()?.inWholeMilliseconds

    private companion object {
        const val MIN_REFRESH_MILLIS = 1000L
    }
}
