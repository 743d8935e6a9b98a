package com.belrelia.sdk.tickets.ui.order.donate

import androidx.compose.runtime.Composable
import com.belrelia.sdk.tickets.ui.order.OrderTicketsContent
import com.belrelia.sdk.ui.navigation.AxsScreen

/** The order's event and a check box per ticket the user holds. */
internal object DonateScreen : AxsScreen<DonateViewModel> {

    @Composable
    override fun Show(model: DonateViewModel) = OrderTicketsContent(model, "Donate tickets", "Confirm donation")
}
