/*
 * Defines the wallet graph, whose root has a "%s" placeholder before "/wallet", with one
 * explanation screen as both its target and its start destination.
 */
package com.belrelia.sdk.tickets.navigation

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

internal class WalletNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root: String = "%s/wallet"

    /**
     * Constructed with this graph, and the screen reads the graph's route only when its own route
     * getter runs.
     */
    val walletExplanation = WalletExplanationNavigationScreen(this)

    override val targets: List<AxsFixedParameterScreen<AXSOrder>>
        get() = listOf(walletExplanation)

    override val startDestination: AxsFixedParameterScreen<AXSOrder>
        get() = walletExplanation

    companion object {
        /**
         * This is the argument key used both when building the screen's route and when reading its
         * Bundle.
         */
        const val ARG_ORDER_ID = "orderId"
    }
}
