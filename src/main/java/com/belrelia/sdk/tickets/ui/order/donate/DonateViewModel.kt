package com.belrelia.sdk.tickets.ui.order.donate

import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.OrderTicketsViewModel

/** Donates tickets of the order [orderId] the user picks (see [OrderTicketsViewModel]). */
internal class DonateViewModel(orderId: String?, ordersManager: OrdersManager) : OrderTicketsViewModel(orderId, ordersManager)
