package com.belrelia.sdk.events.models

import com.belrelia.sdk.shared.models.AXSOffer
import kotlin.time.Duration

/**
 * Represents a sale of an offer.
 *
 * @param offer The offer associated with the sale.
 * @param onSaleIn Optional duration indicating when the sale will start.
 * @param enabledIn Optional duration indicating when the sale will be enabled.
 * @param url Optional URL associated with the sale.
 */
data class AXSOfferSale(
    val offer: AXSOffer,
    val onSaleIn: Duration? = null,
    val enabledIn: Duration? = null,
    val url: String? = null
)
