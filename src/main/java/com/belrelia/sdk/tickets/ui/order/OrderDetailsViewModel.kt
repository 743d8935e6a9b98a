package com.belrelia.sdk.tickets.ui.order

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.barcode.AXSBarcodeMissingCovidAgreementException
import com.belrelia.sdk.tickets.managers.BarcodeManager
import com.belrelia.sdk.tickets.managers.BarcodeUpdateManager
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.managers.TicketsCovidManager
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Effect
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.Event
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract.State
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The order [orderId] from the user's order history; [upcoming] tells whether it was opened from
 * the upcoming events. The order follows the cached history, so a reload elsewhere shows here too.
 */
internal class OrderDetailsViewModel(
    private val orderId: String?,
    private val upcoming: Boolean,
    private val ordersManager: OrdersManager,
    private val barcodeManager: BarcodeManager,
    private val ticketsCovidManager: TicketsCovidManager,
    private val barcodeUpdateManager: BarcodeUpdateManager,
) : BaseViewModel<State, Event, Effect>() {

    // Until the first load has ended, a missing order still counts as loading.
    private var loaded = false

    // A Flash order's barcodes change when a ticket is scanned: the scans arrive while it is shown.
    private var listeningForScans = false

    init {
        ordersManager.getOrderHistory() listen { show() }
        reload(force = false)
    }

    override fun createInitialState(): State = State.Loading

    override fun onCleared() {
        barcodeUpdateManager.stopListeningForBarcodeScan()
        super.onCleared()
    }

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        when (event) {
            Event.Reload -> reload(force = true)
            is Event.Open -> (currentState as? State.Loaded)?.let { state ->
                setEffect { Effect.Open(event.action, state.order) }
            }
            Event.AcceptCovidAgreement -> (currentState as? State.Loaded)?.let { state ->
                ticketsCovidManager.saveCovidAgreement(state.order).onSuccess { show() }
            }
        }
    }

    private fun reload(force: Boolean) {
        setState { if (this is State.Loaded) copy(reloading = true) else this }
        viewModelScope.launch {
            ordersManager.reloadOrders(useCache = !force)
                .onFailure { e -> setEffect { Effect.ShowError(e) } }
            loaded = true
            show()
        }
    }

    private fun show() {
        val order = orderId?.let(ordersManager::getOrderById)
        if (order?.system == AXSOrder.System.Flash && !listeningForScans) {
            listeningForScans = true
            viewModelScope.launch { barcodeUpdateManager.startListeningForBarcodeScan(order) }
        }
        setState {
            when {
                order != null -> loaded(order)
                orderId == null || loaded -> State.NotFound
                else -> State.Loading
            }
        }
    }

    /** The order with its tickets' barcodes and seat locators, or the agreement they wait on. */
    private fun loaded(order: AXSOrder): State.Loaded {
        val tickets = ordersManager.getAvailableTicketsForOrder(order)
        val barcodes = tickets.map { it.id to barcodeManager.generateETicketQR(it, order) }
        return State.Loaded(
            order = order,
            tickets = tickets,
            upcoming = upcoming,
            reloading = !loaded,
            barcodes = barcodes.mapNotNull { (id, barcode) -> barcode.getOrNull()?.let { id to it } }.toMap(),
            seatLocators = tickets.filter { barcodeManager.isSeatBarcodeSupported(order, it) }
                .mapNotNull { ticket -> barcodeManager.generateDigitalSeatLocator(ticket)?.let { ticket.id to it } }.toMap(),
            covidAgreementRequired = barcodes.any { it.second.exceptionOrNull() is AXSBarcodeMissingCovidAgreementException },
        )
    }
}
