package com.belrelia.sdk.tickets.ui.order.sell.success

import android.content.Context
import com.belrelia.sdk.ui.navigation.AxsNavHostController

/**
 * Handler for the "View Active Listings" action; subclasses override it to open the active listings.
 */
open class ViewActiveListingsHandler {
    /** Whether the handler is supported. Defaults to `false`. */
    open val isSupported: Boolean = false

    /** Invoked to open the active listings. Does nothing by default. */
    open fun openActiveListings(context: Context, navController: AxsNavHostController) = Unit
}
