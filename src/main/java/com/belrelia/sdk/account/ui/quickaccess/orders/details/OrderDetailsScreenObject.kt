package com.belrelia.sdk.account.ui.quickaccess.orders.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController

/**
 * One purchase's receipt (OrderDetailsScreen.kt's UI): the event, each item with quantity and
 * price, taxes and fees, the total, and who paid.
 */
internal object OrderDetailsScreen : AxsScreen<OrderDetailsViewModel> {

    @Composable
    override fun Show(model: OrderDetailsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        UI(state = state, close = { controller.navigateUp() })
    }
}
