/*
 * Provides the wallet graph's only screen, which takes an AXSOrder. getParametersValues turns the
 * order into its uniqueOrderId, stored under WalletNavigation.ARG_ORDER_ID, and Show reads the
 * same key back from the Bundle for the Koin view model. Both sides share that constant, so the
 * key stays consistent.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationScreen
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

internal class WalletExplanationNavigationScreen(
    private val navigation: WalletNavigation,
) : AxsFixedParameterScreen<AXSOrder>() {
    /**
     * This getter recomputes the route from the graph on every read.
     */
    override val routeTemplate: String get() = navigation.route("")

    override val argNames: List<String> = listOf(WalletNavigation.ARG_ORDER_ID)

    /**
     * Values match argNames by position, so this list holds exactly one value, the order id.
     */
    override fun getParametersValues(arg: AXSOrder): List<String> = listOf(arg.uniqueOrderId)

    @Composable
    override fun Show(bundle: Bundle?) {
        // A missing bundle or key gives null, which is still passed on.
        val orderId = bundle?.getString(WalletNavigation.ARG_ORDER_ID)
        val viewModel: WalletExplanationViewModel =
            koinViewModel(parameters = { parametersOf(orderId) })
        WalletExplanationScreen.Show(viewModel)
    }
}
