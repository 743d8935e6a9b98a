/*
 * Defines the tickets navigation graph with two screens of its own and seven nested feature graphs
 * created through nestedGraph. The two screens are yourEvents, the start destination, and
 * mobileId. Each screen resolves its view model from Koin and passes it to the matching screen's
 * Show, and neither screen reads the Bundle it receives. The lists at the end override the base
 * graph's members, so they must come after the properties they name.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.YourEventsScreen
import com.belrelia.sdk.tickets.ui.YourEventsViewModel
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeScreen
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import org.koin.androidx.compose.koinViewModel

/**
 * Navigation graph for all screens in the tickets domain.
 *
 * Nested graphs are exposed as typed properties.
 */
class TicketsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "orders"

    // Nested navigation graphs - each represents a feature's scope
    val order = nestedGraph(::OrderNavigation)
    val sell = nestedGraph(::SellNavigation)
    val listingDetails = nestedGraph(::ListingDetailsNavigation)
    internal val transfer = nestedGraph(::TransferNavigation)
    val transferDetails = nestedGraph(::TransferDetailsNavigation)
    internal val upcomingEvent = nestedGraph(::UpcomingEventNavigation)
    internal val wallet = nestedGraph(::WalletNavigation)

    // Screen definitions
    val yourEvents: AxsNavigationScreen = object : AxsNavigationScreen() {
        // Qualified with the enclosing graph so that route resolves to the graph's helper and not
        // to a member of the anonymous screen.
        override val route: String = this@TicketsNavigation.route("tickets")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<YourEventsViewModel>()
            YourEventsScreen.Show(viewModel)
        }
    }
    val mobileId: AxsNavigationScreen = object : AxsNavigationScreen() {
        override val route: String = this@TicketsNavigation.route("mobileId")

        @Composable
        override fun Show(bundle: Bundle?) {
            val viewModel = koinViewModel<MobileIdBarcodeViewModel>()
            MobileIdBarcodeScreen.Show(viewModel)
        }
    }

    // Graph configuration
    override val startDestination: AxsNavigationScreen = yourEvents

    /**
     * Property initializers run in declaration order, so startDestination and mobileId are already
     * set here; moving this list above them would store nulls.
     */
    override val targets: List<AxsNavigationScreen> = listOf(
        // Tickets targets
        startDestination,
        mobileId,
    )

    /**
     * The same order rule applies here: every nested graph property above must be initialized
     * before this list is built.
     */
    override val nestedGraphs: List<AxsNavigationGraph> = listOf(
        order,
        sell,
        listingDetails,
        transfer,
        transferDetails,
        upcomingEvent,
        wallet,
    )
}
