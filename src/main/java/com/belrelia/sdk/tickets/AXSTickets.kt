package com.belrelia.sdk.tickets

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.covid.AXSCovid
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.ui.order.orderViewModels
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph

/**
 * Plugin for the tickets screens (your events, order details, sell, transfer); it is built on the
 * api, cache and managers modules of AXSTicketsKt.
 */
class AXSTickets(val config: Config? = null) : AxsSdkUIPlugin(api + cache + managers + ui + orderViewModels) {

    /** What the host app may change in the tickets screens. */
    data class Config(
        val hideTicketsUnavailableText: Boolean = false,
    )

    /**
     * A single navigation instance, so entryPoint and the integration activities share one graph.
     */
    internal val navigation = TicketsNavigation()

    override val entryPoint: AxsNavigationGraph = navigation

    override val dependencies: List<AxsSdkPlugin> = listOf(AXSSdkUI(), AXSAuth(), AXSCovid())

    /** Only counts as explicitly configured when a Config was passed. */
    override val explicit: Boolean = config != null

    // Resolved from Koin on every access.
    val orders: OrdersManager
        get() = koinProvider().get<OrdersManager>()
}
