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
}
