/*
 * Produces ticket barcodes as bitmaps and decides which may be shown. The eTicket and Mobile ID QR
 * paths check TicketsCovidManager first and wrap the generator's nullable bitmap in a Result. The
 * seat locator and static barcode paths return the nullable bitmap directly. Seat locator support
 * depends on order system, region, a ticket flag and event timing from TimeProvider.
 */
package com.belrelia.sdk.tickets.managers

import android.graphics.Bitmap

import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.tickets.barcode.AXSBarcodeException
import com.belrelia.sdk.tickets.barcode.AXSBarcodeMissingCovidAgreementException
import com.belrelia.sdk.tickets.barcode.BarcodeGenerator
import com.belrelia.sdk.time.TimeProvider

class BarcodeManager internal constructor(
    private val ticketsCovidManager: TicketsCovidManager,
    private val barcodeGenerator: BarcodeGenerator,
    private val timeProvider: TimeProvider
) {
    /**
     * eTicket QR
     */
    fun generateETicketQR(ticket: AXSTicket, order: AXSOrder): Result<Bitmap> =
        if (ticketsCovidManager.shouldShowCovidAgreement(order)) {
            // The agreement check runs before generation, so an unaccepted agreement fails with
            // its own exception type.
            Result.failure(AXSBarcodeMissingCovidAgreementException())
        } else {
            barcodeGenerator.generateETicketQR(order, ticket)
                .let {
                    // A null bitmap from the generator becomes a failed Result, giving callers one
                    // error path.
                    it?.let { Result.success(it) }
                        ?: Result.failure(AXSBarcodeException("Failed to generate a QR code"))
                }
        }

    /**
     * Digital Seat Locator
     */

    fun isSeatBarcodeSupported(order: AXSOrder, ticket: AXSTicket): Boolean =
        order.system == AXSOrder.System.Flash
            && isSeatBarcodeSupported(order.region)
            && ticket.displaySeatLocator
            && isToday(order.event)

    /**
     * Listed regions never support the seat barcode; the overload above also needs a Flash order,
     * the ticket's locator flag and a current event.
     */
    fun isSeatBarcodeSupported(region: AXSRegionData): Boolean =
        region !in SEAT_BARCODE_SUPPRESSED_REGIONS

    fun generateDigitalSeatLocator(flashBarcode: String): Bitmap? {
        return barcodeGenerator.generateSeatBarcode(flashBarcode)
    }

    fun generateDigitalSeatLocator(ticket: AXSTicket): Bitmap? {
        return ticket.flashBarcode?.let { barcodeGenerator.generateSeatBarcode(it) }
    }

    /**
     * Static Barcode
     */
    fun generateStaticBarcode(ticket: AXSTicket, order: AXSOrder): Bitmap? {
        return ticket.staticBarcode?.let { barcodeGenerator.generateStaticQR(it, order) }
    }

    /**
     * Mobile ID
     */
    fun generateMobileIdQR(order: AXSOrder): Result<Bitmap> =
        if (order.system != AXSOrder.System.Flash) {
            // Non-Flash orders fail here, before the agreement check.
            Result.failure(AXSBarcodeException("Not a Flash order"))
        } else {
            if (ticketsCovidManager.shouldShowCovidAgreement(order)) {
                Result.failure(AXSBarcodeMissingCovidAgreementException())
            } else {
                // Throws instead of returning a failure if memberId or mobileId is null or not a
                // valid Long.
                generateMobileIdQR(order.memberId!!.toLong(), order.mobileId!!.toLong(), order.region)
                    .let {
                        it?.let { Result.success(it) }
                            ?: Result.failure(AXSBarcodeException("Failed to generate a QR code"))
                    }
            }
        }

    fun generateMobileIdQR(
        memberId: Long,
        mobileId: Long,
        region: AXSRegionData
    ): Bitmap? =
        barcodeGenerator.generateMobileIdQR(memberId, mobileId, region)

    private fun isToday(event: AXSEvent): Boolean =
        timeProvider.currentTime.let {
            // For example, an event that started yesterday and ends tomorrow passes, while one
            // that ended an hour ago fails whatever its start date.
            event.endDate > it && event.startDate.let { startDate ->
                timeProvider.isToday(startDate) || timeProvider.isBeforeToday(startDate)
            }
        }

    companion object {
        private val SEAT_BARCODE_SUPPRESSED_REGIONS = listOf(AXSRegionData.UK, AXSRegionData.SE)
    }
}
