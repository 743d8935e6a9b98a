/*
 * Builds a navigation graph with one screen, listing details, whose route carries an order id and
 * a listing id. Navigating starts from a ListingDetailsArgs, whose order's uniqueOrderId and
 * listing id fill the route. When the screen is shown, both ids are read back from the bundle and
 * handed to a Koin-provided ListingDetailsViewModel. That screen is both the only target and the
 * start destination.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsScreen
import com.belrelia.sdk.tickets.ui.order.sell.details.ListingDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.material3.ColorScheme as F_2

/**
 * Defines routes used to navigate to [ListingDetailsScreen].
 */
open class ListingDetailsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_LISTING_ID = "listingId"
    }

    override val root: String = "sell/%s/listing/%s"

    open val listingDetails = object : AxsFixedParameterScreen<ListingDetailsArgs>() {
        override val routeTemplate: String
            get() = route("")
        // These names match getParametersValues by position: order id first, listing id second.
        override val argNames = listOf(ARG_ORDER_ID, ARG_LISTING_ID)

        override fun getParametersValues(arg: ListingDetailsArgs) = listOf(
            arg.order.uniqueOrderId,
            arg.listing.id!!
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            // A null bundle or a missing key gives null, which is passed on unchanged.
            val orderId = bundle?.getString(ARG_ORDER_ID)
            val listingId = bundle?.getString(ARG_LISTING_ID)

            ListingDetailsScreen.Show(koinViewModel<ListingDetailsViewModel> {
                parametersOf(
                    orderId,
                    listingId
                )
            })
        }

        override fun getSystemUiState(colors: F_2): SystemUiState =
            SystemUiState(
                statusBarColor = colors.surface, navBarColor = colors.surface,
            )
    }

    override val targets: List<AxsFixedParameterScreen<ListingDetailsArgs>>
        get() = listOf(listingDetails)

    override val startDestination: AxsFixedParameterScreen<ListingDetailsArgs>
        get() = listingDetails
}
