/*
 * Defines three composable destinations under the "quick" root; each resolves its view model
 * through Koin and passes it to its screen's Show. Notifications and orders take no arguments.
 * Order details registers a route with an "id" placeholder, fills the same template when
 * navigating, and reads that segment back from the bundle. targets lists all three destinations,
 * and orders is the start destination.
 */
package com.belrelia.sdk.account.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsScreen
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersScreen
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersViewModel
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsScreen
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsViewModel
import com.belrelia.sdk.shared.models.AXSPurchasedOrder
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation graph of the quick access section: notifications, orders and order details.
 * The order details screen is reached with an [AXSPurchasedOrder], whose number is put into the route.
 */
class QuickAccessNavigation(
    parentRoute: String? = null
) : AxsNavigationGraph(parentRoute) {

    override val root: String = "quick"

    val notifications = object : AxsNavigationScreen() {
        override val route: String = this@QuickAccessNavigation.route("notifications")

        @Composable
        override fun Show(args: Bundle?) {
            val model = koinViewModel<NotificationsViewModel>()
            NotificationsScreen.Show(model)
        }
    }

    val orders = object : AxsNavigationScreen() {
        override val route: String = this@QuickAccessNavigation.route("orders")

        @Composable
        override fun Show(args: Bundle?) {
            val model = koinViewModel<OrdersViewModel>()
            OrdersScreen.Show(model)
        }
    }

    val orderDetails = object : AxsNavigationParameterizedScreen<AXSPurchasedOrder>() {
        private val ARG_ID = "id"
        // One template with a %s slot serves both routePath and formatRoute, so the registered
        // pattern and any concrete route differ only in that segment.
        private val ROUTE_TEMPLATE = this@QuickAccessNavigation.route("orders/%s")
        // With ARG_ID "id", the slot becomes "{id}", which must match the name listed in pathArgs.
        override val routePath: String = String.format(ROUTE_TEMPLATE, "{$ARG_ID}")
        override val pathArgs: List<String> = listOf(ARG_ID)

        @Composable
        override fun Show(args: Bundle?) {
            // A null bundle gives a null id, and a bundle without the key gives the empty default;
            // parametersOf passes either value to the view model.
            val id = args?.getString(ARG_ID, "")
            val model = koinViewModel<OrderDetailsViewModel> { parametersOf(id) }
            OrderDetailsScreen.Show(model)
        }

        // The route parameter is unused. For an order numbered 123, the "orders/%s" segment
        // becomes "orders/123".
        override fun formatRoute(route: String, args: AXSPurchasedOrder): RouteData {
            return RouteData(
                String.format(
                    ROUTE_TEMPLATE,
                    args.number
                )
            )
        }
    }

    override val targets: List<AxsNavigationTarget> = listOf(
        notifications,
        orders,
        orderDetails,
    )

    override val startDestination: AxsNavigationScreen = orders
}
