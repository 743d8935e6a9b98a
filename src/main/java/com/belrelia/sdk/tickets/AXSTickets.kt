package com.belrelia.sdk.tickets

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.covid.AXSCovid
import com.belrelia.sdk.events.AXSEvents
import com.belrelia.sdk.tickets.managers.OrderHistoryBackgroundUpdatesManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.notifications.schedulers.DayOfEventNotificationScheduler
import com.belrelia.sdk.tickets.navigation.TicketsNavigation
import com.belrelia.sdk.tickets.ui.order.orderViewModels
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.shared.models.AXSOrder
import kotlinx.coroutines.CoroutineScope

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

    /**
     * The order screens lead into the events plugin's screens (an order's venue) and the upgrades
     * ask its offers, so its graph is part of this plugin's.
     */
    override val dependencies: List<AxsSdkPlugin> = listOf(AXSSdkUI(), AXSAuth(), AXSCovid(), AXSEvents())

    /** Only counts as explicitly configured when a Config was passed. */
    override val explicit: Boolean = config != null

    /** Public handles to the screens other plugins and the host open. */
    inner class UI {
        val orderDetails: AxsNavigationParameterizedScreen<AXSOrder> = navigation.order.orderDetails
    }

    /** Created once, when the plugin is constructed. */
    val ui = UI()

    /** Schedules the order history's background refresh and the event-day notification. */
    override suspend fun init(scope: CoroutineScope) {
        super.init(scope)
        manager<OrderHistoryBackgroundUpdatesManager>().scheduleOrderHistoryUpdate()
        manager<DayOfEventNotificationScheduler>().init()
    }

    // Resolved from Koin on every access.
    val orders: OrdersManager
        get() = koinProvider().get<OrdersManager>()
}
