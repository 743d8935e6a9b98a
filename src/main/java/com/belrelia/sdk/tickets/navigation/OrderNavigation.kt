/*
 * Builds a navigation graph of four screens for one order: plain order details, upcoming order
 * details, donate and refund, all keyed by the order's uniqueOrderId. Each screen reads the id
 * back from its bundle and passes it to a view model from Koin. The two details screens come from
 * one factory and differ only in their route and in the upcoming flag handed to their view model.
 * Plain order details is the start destination.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreen
import com.belrelia.sdk.tickets.ui.order.OrderDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.donate.DonateScreen
import com.belrelia.sdk.tickets.ui.order.donate.DonateViewModel
import com.belrelia.sdk.tickets.ui.order.refund.RefundScreen
import com.belrelia.sdk.tickets.ui.order.refund.RefundViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.material3.ColorScheme as F_2

/**
 * Defines routes used to navigate to specific order screens.
 */
open class OrderNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    override val root = "orders/%s"

    /**
     * The factory runs during construction, and routeTemplate inside it is a stored value, so each
     * details route is computed once here, with root already initialized above.
     */
    open val orderDetails = orderDetails(false)
    open val upcomingOrderDetails = orderDetails(true)
    /**
     * This route is root plus a suffix, "orders/%s/donate", rebuilt on each read rather than going
     * through route().
     */
    val donate = object : OrderFixedParameterScreen() {
        override val routeTemplate: String
            get() = root + "/donate"

        @Composable
        override fun Show(bundle: Bundle?) {
            val orderId = bundle?.orderId
            DonateScreen.Show(koinViewModel<DonateViewModel> {
                parametersOf(
                    orderId
                )
            })
        }
    }
    val refund = object : OrderFixedParameterScreen() {
        override val routeTemplate: String
            get() = root + "/refund"

        @Composable
        override fun Show(bundle: Bundle?) {
            val orderId = bundle?.orderId
            RefundScreen.Show(koinViewModel<RefundViewModel> {
                parametersOf(
                    orderId
                )
            })
        }
    }

    private fun orderDetails(upcoming: Boolean): AxsNavigationParameterizedScreen<AXSOrder> =
        object : OrderFixedParameterScreen() {
            override val routeTemplate: String = orderDetailsRoute(upcoming)

            @Composable
            override fun Show(bundle: Bundle?) {
                val orderId = bundle?.orderId
                // The upcoming flag is captured from the factory argument and reaches the view
                // model after the order id.
                OrderDetailsScreen.Show(koinViewModel<OrderDetailsViewModel> {
                    parametersOf(
                        orderId,
                        upcoming
                    )
                })
            }

            override fun getSystemUiState(colors: F_2): SystemUiState {
                return SystemUiState(
                    statusBarColor = colors.surface, navBarColor = colors.surface,
                )
            }
        }

    /**
     * With an order, format puts its uniqueOrderId into the route's %s placeholder; without one,
     * the template stays unfilled, which is what orderDetails stores as its routeTemplate.
     * Example: upcoming true and id "42" gives route("upcoming") formatted with "42".
     */
    fun orderDetailsRoute(upcoming: Boolean, order: AXSOrder? = null): String {
        val orderId = order?.uniqueOrderId

        return if (upcoming && orderId != null) {
            route("upcoming").format(orderId)
        } else if (upcoming) {
            route("upcoming")
        } else if (orderId != null) {
            route("").format(orderId)
        } else {
            route("")
        }
    }

    override val targets: List<AxsNavigationParameterizedScreen<AXSOrder>>
        get() = listOf(orderDetails, upcomingOrderDetails, refund, donate)

    override val startDestination: AxsNavigationParameterizedScreen<AXSOrder>
        get() = orderDetails
}
