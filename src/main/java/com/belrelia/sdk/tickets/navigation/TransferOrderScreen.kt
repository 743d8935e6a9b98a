/*
 * Provides the start screen of the transfer graph: it reads an order id from the Bundle and passes
 * it to a Koin-provided transfer tickets view model.
 */
package com.belrelia.sdk.tickets.navigation

import androidx.compose.material3.ColorScheme as F_2
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsScreen
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsViewModel
import com.belrelia.sdk.ui.navigation.SystemUiState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class TransferOrderScreen(
    navigation: TransferNavigation,
) : OrderFixedParameterScreen() {
    /**
     * The route is the graph route with a "%s" format placeholder as its suffix.
     */
    override val routeTemplate = navigation.route("%s")

    @Composable
    override fun Show(bundle: Bundle?) {
        // A null bundle yields a null orderId, which is still passed to the view model.
        val orderId = bundle?.orderId
        val viewModel: TransferTicketsViewModel =
            koinViewModel(parameters = { parametersOf(orderId) })
        TransferTicketsScreen.Show(viewModel)
    }

    /**
     * Only the navigation bar colour is set, taken from the theme surface.
     */
    override fun getSystemUiState(colors: F_2): SystemUiState = SystemUiState(
        navigationBarColor = colors.surface
    )
}
