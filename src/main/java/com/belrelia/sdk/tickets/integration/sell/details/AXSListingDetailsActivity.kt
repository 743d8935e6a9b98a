/*
 * Opens listing details for a ticket listing, starting from a screen that needs both the listing
 * and the order holding it. getIntent resolves that order and stores both ids as extras, and
 * getArgs reloads the order and picks the listing back out of its tickets.
 */
package com.belrelia.sdk.tickets.integration.sell.details

import android.content.Context
import android.content.Intent

import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.navigation.ListingDetailsArgs
import com.belrelia.sdk.ui.base.integration.AXSParameterizedIntegrationActivity
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

public class AXSListingDetailsActivity :
    AXSParameterizedIntegrationActivity<ListingDetailsArgs>() {

    override val graph: AxsNavigationGraph get() = AXSSdk.getTickets().target

    override val startScreen: AxsFixedParameterScreen<ListingDetailsArgs> = AXSSdk
        .getTickets()
        .navigation
        .listingDetails
        .listingDetails

    override fun getArgs(intent: Intent): ListingDetailsArgs {
        val order = AXSSdk
            .getTickets()
            .orders
            .getOrderById(intent.getStringExtra(ORDER_ID)!!)!!

        val listingId = intent.getStringExtra(LISTING_ID)!!
        // Tickets without a listing are dropped, and first throws if none of the remaining
        // listings has the stored id.
        val listing = order.tickets
            .mapNotNull { it.listing }
            .first { it.id == listingId }

        return ListingDetailsArgs(listing, order)
    }

    public companion object {
        private const val LISTING_ID: String = "listingId"
        private const val ORDER_ID: String = "orderId"

        public fun getIntent(context: Context, listing: AXSOfferListing): Intent {
            // A null listing id is stored as an empty string, and the order id extra is also empty
            // when getOrderByListingId finds no order.
            val listingId = listing.id.orEmpty()
            return Intent(context, AXSListingDetailsActivity::class.java)
                .putExtra(
                    ORDER_ID,
                    AXSSdk.getTickets().orders.getOrderByListingId(listingId)?.uniqueOrderId.orEmpty()
                )
                .putExtra(LISTING_ID, listingId)
        }
    }
}
