package com.belrelia.sdk.tickets.ui.order.refund

import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.OrderTicketsContent
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The order's event and a check box per ticket the user holds. */
internal object RefundScreen : AxsScreen<RefundViewModel> {

    @Composable
    override fun Show(model: RefundViewModel) = OrderTicketsContent(model, "Request a refund", "Request refund")
}
