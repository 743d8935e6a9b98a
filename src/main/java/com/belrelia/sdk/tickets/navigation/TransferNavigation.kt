/*
 * Defines a two-screen ticket transfer graph: a start screen that takes an order, and a success
 * screen rebuilt entirely from query arguments. The success screen's formatRoute flattens the
 * recipient and ticket count into string query parameters. Its Show reads them back from the
 * Bundle and uses false, empty names or zero when a value is missing or unparsable. It then passes
 * them to a Koin-provided view model. Because transfer is open it can be overridden, and targets
 * and startDestination read the current properties on each access.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessScreen
import com.belrelia.sdk.tickets.ui.order.transfer.success.TransferSuccessViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.ui.navigation.RouteData
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Navigation graph for ticket transfer feature.
 * Contains the transfer screen and the transfer success screen.
 */
open class TransferNavigation(
    parentRoute: String? = null,
) : AxsNavigationGraph(parentRoute) {
    override val root: String = "transfer"

    open val transfer: AxsNavigationParameterizedScreen<AXSOrder> = TransferOrderScreen(this)

    data class TransferSuccessArgs(
        val recipient: AXSTransferRecipient,
        val ticketsCount: Int,
    )

    val success = object : AxsNavigationParameterizedScreen<TransferSuccessArgs>() {
        private val ROUTE = route("success")
        // Carries only whether the recipient had a phone number, as "true" or "false", and never
        // the number itself.
        private val ARG_TO_TEXT = "toText"
        private val ARG_FIRST_NAME = "firstName"
        private val ARG_LAST_NAME = "lastName"
        private val ARG_TICKETS = "ticketsCount"

        override val queryArgs = listOf(ARG_TO_TEXT, ARG_FIRST_NAME, ARG_LAST_NAME, ARG_TICKETS)
        override val routePath = ROUTE

        // For a recipient with a phone, names Ann and Lee, and 3 tickets, the route gets
        // toText=true, firstName=Ann, lastName=Lee and ticketsCount=3.
        override fun formatRoute(route: String, args: TransferSuccessArgs): RouteData = RouteData(
            ROUTE,
            *arrayOf(
                ARG_TO_TEXT to (args.recipient.phone != null).toString(),
                ARG_FIRST_NAME to args.recipient.firstName,
                ARG_LAST_NAME to args.recipient.lastName,
                ARG_TICKETS to args.ticketsCount.toString(),
            )
        )

        @Composable
        override fun Show(bundle: Bundle?) {
            // toBooleanStrictOrNull accepts only exact "true" or "false", so any other text falls
            // back to false.
            val isPhone = bundle?.getString(ARG_TO_TEXT)?.toBooleanStrictOrNull() ?: false
            val firstName = bundle?.getString(ARG_FIRST_NAME) ?: ""
            val lastName = bundle?.getString(ARG_LAST_NAME) ?: ""
            val ticketsCount = bundle?.getString(ARG_TICKETS)?.toIntOrNull() ?: 0

            // Only the names are restored, and the phone's presence travels separately as isPhone.
            val recipient = AXSTransferRecipient(firstName = firstName, lastName = lastName)
            val viewModel = koinViewModel<TransferSuccessViewModel> {
                // Parameters are positional, so their order is isPhone, ticketsCount, then
                // recipient.
                parametersOf(isPhone, ticketsCount, recipient)
            }
            TransferSuccessScreen.Show(viewModel)
        }
    }

    /**
     * Builds a new list on every read, so an overridden transfer screen is the one registered.
     */
    override val targets
        get() = listOf(
            transfer,
            success,
        )

    override val startDestination
        get() = transfer
}
