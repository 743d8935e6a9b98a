/*
 * Pairs a listing with its order; both ids are read to fill the listing details route.
 */
package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder

data class ListingDetailsArgs(
    val listing: AXSOfferListing,
    val order: AXSOrder,
)
