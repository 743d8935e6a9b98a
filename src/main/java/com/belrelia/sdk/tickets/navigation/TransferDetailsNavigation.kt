/*
 * Declares two transfer details screens, flash and e-ticket, both built from the same
 * TransferDetailsArgs. When navigating, getParametersValues turns the args into two strings,
 * matched in order to argNames. On display, Show reads those keys back from the Bundle and passes
 * them to a Koin view model, which is rendered by TransferDetailsScreen. The flash screen is the
 * start destination.
 */
package com.belrelia.sdk.tickets.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.belrelia.sdk.tickets.ui.order.transfer.details.TransferDetailsScreen
import com.belrelia.sdk.tickets.ui.order.transfer.details.eticket.TransferEticketDetailsViewModel
import com.belrelia.sdk.tickets.ui.order.transfer.details.flash.TransferFlashDetailsViewModel
import com.belrelia.sdk.ui.navigation.AxsFixedParameterScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Transfer details navigation graph.
 *
 * Manages navigation within the Transfer Details Screen for both
 * E-Ticket and Flash Ticket types.
 */
open class TransferDetailsNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {

    override val root = "order/%s/transfers"

    open val flashTransferDetails: AxsFixedParameterScreen<TransferDetailsArgs> =
        object : AxsFixedParameterScreen<TransferDetailsArgs>() {
            override val routeTemplate: String = this@TransferDetailsNavigation.route("flash/%s")
            override val argNames: List<String> = listOf(ARG_ORDER_ID, ARG_TRANSFER_ID)

            @Composable
            override fun Show(bundle: Bundle?) {
                // A missing transferId becomes an empty string, while orderId stays nullable.
                val transferId = bundle?.getString(ARG_TRANSFER_ID) ?: ""
                val orderId = bundle?.getString(ARG_ORDER_ID)
                // Keyed on both values so the parameters lambda is rebuilt only when they change;
                // Koin receives the values by position, transferId first.
                val parameters = remember(transferId, orderId) { { parametersOf(transferId, orderId) } }
                val viewModel = koinViewModel<TransferFlashDetailsViewModel>(parameters = parameters)
                TransferDetailsScreen.Show(viewModel)
            }

            // Values follow argNames order: order id, then transferActionId, which must be
            // non-null or this throws NullPointerException.
            override fun getParametersValues(arg: TransferDetailsArgs): List<String> =
                listOf(arg.order.uniqueOrderId, arg.transfer.transferActionId!!)
        }

    open val eTicketTransferDetails: AxsFixedParameterScreen<TransferDetailsArgs> =
        object : AxsFixedParameterScreen<TransferDetailsArgs>() {
            override val routeTemplate: String = this@TransferDetailsNavigation.route("eticket/%s")
            override val argNames: List<String> = listOf(ARG_ORDER_ID, ARG_EMAIL)

            @Composable
            override fun Show(bundle: Bundle?) {
                val orderId = bundle?.getString(ARG_ORDER_ID)
                val email = bundle?.getString(ARG_EMAIL) ?: ""
                // Here the email is passed first and orderId second.
                val parameters = remember(email, orderId) { { parametersOf(email, orderId) } }
                val viewModel = koinViewModel<TransferEticketDetailsViewModel>(parameters = parameters)
                TransferDetailsScreen.Show(viewModel)
            }

            // Order id then email, matching argNames; a null email throws NullPointerException.
            override fun getParametersValues(arg: TransferDetailsArgs): List<String> =
                listOf(arg.order.uniqueOrderId, arg.transfer.email!!)
        }

    /**
     * Argument keys passed between screens.
     */
    companion object {
        const val ARG_ORDER_ID = "orderId"
        const val ARG_EMAIL = "email"
        const val ARG_TRANSFER_ID = "transferId"
    }

    /**
     * These getters read the open screen properties on each access, so a subclass's overrides show
     * up here even though they are initialized after this class's constructor.
     */
    override val targets: List<AxsFixedParameterScreen<TransferDetailsArgs>>
        get() = listOf(
            flashTransferDetails,
            eTicketTransferDetails
        )

    override val startDestination: AxsFixedParameterScreen<TransferDetailsArgs>
        get() = flashTransferDetails
}
