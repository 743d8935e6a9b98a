/*
 * Listens on a websocket for barcode scan messages about one order, writes the scanned flash
 * barcodes into the matching tickets and publishes each outcome through a state flow.
 * startListeningForBarcodeScan connects with the profile's access token, and every scanned message
 * goes to barcodeScanCallback, which patches tickets through orderPatcher before emitting
 * Received. The listening flag and socket are shared state. While listening is true, another start
 * call skips the connect loop and emits nothing. stopListeningForBarcodeScan clears both so that a
 * later start can connect again.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.utils.AXSWebSocket
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BarcodeUpdateManager internal constructor(
    private val profileManager: ProfileManager,
    private val orderPatcher: OrderPatcher,
    private val repository: TicketsRepository,
) {
    data class BarcodeScannedData(val scanTimestamp: String, val tickets: List<FlashBarcodeData>)
    data class FlashBarcodeData(val ticketId: String, val flashBarcode: String)

    sealed class BarcodeResult {
        object Idle : BarcodeResult()
        data class Received(val barcodes: List<FlashBarcodeData>) : BarcodeResult()
        object ConnectionFailed : BarcodeResult()
    }

    private val _barcodes = MutableStateFlow<BarcodeResult>(BarcodeResult.Idle)
    val barcodes: StateFlow<BarcodeResult> = _barcodes.asStateFlow()

    var listening = false
        private set

    private var socket: AXSWebSocket? = null

    suspend fun startListeningForBarcodeScan(order: AXSOrder, connectionMaxAttempts: Int = CONNECTION_MAX_ATTEMPTS) {
        // With no profile or token, ConnectionFailed is emitted without any connection attempt.
        val accessToken = profileManager.getProfile()?.token?.accessToken ?: run {
            _barcodes.value = BarcodeResult.ConnectionFailed
            return
        }
        var attempts = 0
        // Retries only while no connection succeeded; a failed attempt throws inside runCatching
        // and is swallowed, and running out of attempts reports ConnectionFailed.
        while (!listening && attempts < connectionMaxAttempts) {
            runCatching {
                val ws = repository.listenForScan()
                ws.create(accessToken)
                    .listen(MESSAGE_SCANNED, BarcodeScannedData::class.java) { data -> data?.let { barcodeScanCallback(order, it) } }
                    .start()
                    .send(COMMAND_SUBSCRIBE)
                socket = ws
                listening = true
            }
            attempts++
        }
        if (!listening) _barcodes.value = BarcodeResult.ConnectionFailed
    }

    fun stopListeningForBarcodeScan() {
        socket?.close()
        socket = null
        listening = false
    }

    private fun barcodeScanCallback(order: AXSOrder, data: BarcodeScannedData) {
        orderPatcher.patchTickets(
            order,
            predicate = { it.containsTicket(data) },
            block = { it.withFlashBarcode(data) },
        )
        // Received is emitted with all scanned tickets even when none of them matched a ticket in
        // the order.
        _barcodes.value = BarcodeResult.Received(data.tickets)
    }

    companion object {
        private const val MESSAGE_SCANNED = "AC2ScanSubscription"
        private const val COMMAND_SUBSCRIBE = "SubscribeToAC2Scan"
        /**
         * With this default, three throwing attempts end the loop and emit ConnectionFailed.
         */
        const val CONNECTION_MAX_ATTEMPTS = 3
    }
}

private fun AXSTicket.containsTicket(data: BarcodeUpdateManager.BarcodeScannedData): Boolean {
    // A ticket matches when its id equals any scanned ticketId.
    return data.tickets.map { it.ticketId }.contains(id)
}

private fun AXSTicket.withFlashBarcode(data: BarcodeUpdateManager.BarcodeScannedData): AXSTicket {
    val newBarcode = data.tickets.find { it.ticketId == id }?.flashBarcode
    // A ticket with no scanned entry for its id comes back as the same instance. For example, id
    // "a" with scans only for "b" is not copied.
    return takeIf { newBarcode != null }?.copy(flashBarcode = newBarcode) ?: this
}
