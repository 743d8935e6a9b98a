/*
 * Renders the orders list by collecting the view model's state and handing the UI callbacks that
 * forward events to the model, navigate through the nav controller, and report the screen view to
 * analytics. The view is reported at most once while this composable stays in composition.
 */
package com.belrelia.sdk.account.ui.quickaccess.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import org.koin.compose.koinInject

object OrdersScreen : AxsScreen<OrdersViewModel> {
    @Composable
    override fun Show(model: OrdersViewModel) {
        val state by model.state.collectAsState()
        // The cast throws ClassCastException if the provided controller is some other
        // NavController type.
        val controller = LocalNavController.current as AxsNavHostController
        val analytics = koinInject<AccountAnalytics>()
        var hasTracked by remember { mutableStateOf(false) }

        UI(
            state = state,
            onEvent = model::setEvent,
            onNavigateDetails = { controller.navigate(AXSSdk.account.navigation.quickAccess.orderDetails, it) },
            onOrdersLoaded = { orderCount ->
                if (!hasTracked) {
                    // The flag is set before tracking and is remembered, so recompositions and
                    // later reloads that call onOrdersLoaded again send no second event.
                    hasTracked = true
                    analytics.ordersScreenViewed(orderCount)
                }
            },
            onNavigateBack = { controller.navigateUp() },
        )
    }
}
