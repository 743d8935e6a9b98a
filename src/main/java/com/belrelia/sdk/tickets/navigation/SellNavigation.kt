/*
 * Declares the navigation graph for the sell-tickets flow, with five screens whose routes are all
 * built under this graph's "sell" root. When a screen is shown, it reads its arguments from the
 * navigation Bundle and hands them to a view model obtained from Koin. Each parameterized screen
 * pairs a formatRoute, which turns typed arguments into RouteData, with a Show that reads the same
 * keys back. The key names and value encodings on both sides must therefore stay in step. The
 * graph starts at the order-based sell screen.
 */
package com.belrelia.sdk.tickets.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsScreen
import com.belrelia.sdk.tickets.ui.order.sell.SellTicketsViewModel
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardScreen
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardViewModel
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateScreen
import com.belrelia.sdk.tickets.ui.order.sell.expiration.CustomExpirationDateViewModel
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessScreen
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import com.belrelia.sdk.ui.navigation.SystemUiState
import java.util.Date
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Owns all routes in the sell-tickets flow.
 */
open class SellNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "sell"

    /**
     * Open, so a subclass can replace the order-based screen; the %s in the template is the slot
     * the order fills when the route is built.
     */
    open val sell: AxsNavigationParameterizedScreen<AXSOrder> = object : OrderFixedParameterScreen() {
        override val routeTemplate: String = this@SellNavigation.route("%s")

        @Composable
        override fun Show(bundle: Bundle?) {
            // A null bundle or absent id yields a null order id, which the view model then
            // receives just as in sellAll.
            val orderId = bundle?.orderId
            SellTicketsScreen.Show(koinViewModel<SellTicketsViewModel> { parametersOf(orderId) })
        }

        // The status bar takes the surface color of the active color scheme; success does not
        // override this, so it keeps the inherited behaviour.
        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(statusBarColor = colors.surface)
        }
    }

    val sellAll: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@SellNavigation.route("")

        @Composable
        override fun Show(bundle: Bundle?) {
            // Selling without a fixed order: the view model gets a null order id
            SellTicketsScreen.Show(koinViewModel<SellTicketsViewModel> { parametersOf(null) })
        }

        override fun getSystemUiState(colors: F_2): SystemUiState {
            return SystemUiState(statusBarColor = colors.surface)
        }
    }

    val success: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@SellNavigation.route("success")

        @Composable
        override fun Show(bundle: Bundle?) {
            SellSuccessScreen.Show(koinViewModel<SellSuccessViewModel>())
        }
    }

    val customExpirationDate: AxsNavigationParameterizedScreen<ExpirationArgs> =
        object : AxsNavigationParameterizedScreen<ExpirationArgs>() {
            // These keys are both written by formatRoute and read by Show as query arguments, so
            // renaming one side alone breaks the hand-off.
            private val ARG_DATE = "selected_expiration"
            private val ARG_END_OF_RESALE = "end_of_resale"
            private val ARG_VENUE_TIMEZONE = "venue_timezone"
            private val ROUTE = this@SellNavigation.route("listing/expiration")

            override val queryArgs: List<String> = listOf(
                ARG_DATE,
                ARG_END_OF_RESALE,
                ARG_VENUE_TIMEZONE,
            )
            override val routePath: String = ROUTE

            @Composable
            override fun Show(bundle: Bundle?) {
                val venueTimezone = bundle?.getString(ARG_VENUE_TIMEZONE)
                // Dates travel as epoch-millisecond strings: formatRoute writes
                // Date.time.toString() and this parses it back, so "1700000000000" becomes the
                // same instant; a non-numeric value would throw NumberFormatException.
                val current = AXSTime(
                    date = bundle?.getString(ARG_DATE)
                        ?.let { Date(it.toLong()) },
                    timeZone = venueTimezone,
                )
                // Both times share the single venue timezone, which formatRoute takes from the
                // current selection only.
                val max = AXSTime(
                    date = bundle?.getString(ARG_END_OF_RESALE)
                        ?.let { Date(it.toLong()) },
                    timeZone = venueTimezone,
                )
                CustomExpirationDateScreen.Show(
                    koinViewModel<CustomExpirationDateViewModel> { parametersOf(current, max) }
                )
            }

            // Built from this screen's own route; the passed route is not used
            override fun formatRoute(route: String, args: ExpirationArgs): RouteData {
                // current is nullable, so its date and timezone may be null. When current is null,
                // the max time also arrives without a timezone, even if args.max has one.
                return RouteData(
                    ROUTE,
                    ARG_DATE to args.current?.date?.time?.toString(),
                    ARG_END_OF_RESALE to args.max.date?.time?.toString(),
                    ARG_VENUE_TIMEZONE to args.current?.timeZone,
                )
            }
        }

    val addCreditCard: AxsNavigationParameterizedScreen<AXSRegionData> =
        object : AxsNavigationParameterizedScreen<AXSRegionData>() {
            private val ROUTE = this@SellNavigation.route("cards/%s/add")
            private val ARG_REGION_ID = "regionId"

            // The %s is filled with the placeholder "{regionId}", giving a cards/{regionId}/add
            // pattern whose region id is declared below as a path argument.
            override val routePath: String = String.format(ROUTE, "{$ARG_REGION_ID}")
            override val pathArgs: List<String> = listOf(ARG_REGION_ID)

            @Composable
            override fun Show(bundle: Bundle?) {
                // The region arrives as a plain id string and is rebuilt with fromRegionId; a
                // missing id gives the view model null.
                val regionData = bundle?.getString(ARG_REGION_ID)?.let { AXSRegionData.fromRegionId(it) }
                AddCreditCardScreen.Show(koinViewModel<AddCreditCardViewModel> { parametersOf(regionData) })
            }

            // Built from this screen's own route; the passed route is not used
            override fun formatRoute(route: String, args: AXSRegionData): RouteData {
                // Fills the same template with the real id, so a region id of 42 yields the
                // cards/42/add route under this graph.
                return RouteData(String.format(ROUTE, args.regionId))
            }
        }

    /**
     * Because sell is open, overriding it also changes where the graph starts.
     */
    override val startDestination: AxsNavigationParameterizedScreen<AXSOrder>
        get() = sell

    /**
     * A getter, so each read builds a fresh list containing the current sell, including a
     * subclass's override.
     */
    override val targets: List<AxsNavigationTarget>
        get() = listOf(sell, sellAll, success, customExpirationDate, addCreditCard)
}
