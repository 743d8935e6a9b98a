package com.belrelia.sdk.tickets.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.time.TimeProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Draws the tickets' barcodes as bitmaps with zxing: QR codes for eTickets, static barcodes and
 * mobile ids, and a PDF417 code for the digital seat locator. Every method gives null when there is
 * nothing to encode or the content does not fit the code.
 */
class BarcodeGenerator(
    private val timeProvider: TimeProvider,
) {

    /**
     * The ticket's own barcode as a QR code: its Flash barcode for Flash orders, else its static
     * barcode.
     */
    fun generateETicketQR(order: AXSOrder, ticket: AXSTicket): Bitmap? {
        val content = if (order.system == AXSOrder.System.Flash) {
            ticket.flashBarcode ?: ticket.staticBarcode
        } else {
            ticket.staticBarcode ?: ticket.flashBarcode
        }
        return content?.let { encode(it, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE) }
    }

    /**
     * The digital seat locator: the Flash barcode as a wide PDF417 code.
     */
    fun generateSeatBarcode(flashBarcode: String): Bitmap? =
        encode(flashBarcode, BarcodeFormat.PDF_417, SEAT_WIDTH, SEAT_HEIGHT)

    /**
     * A static barcode of the [order] as a QR code.
     */
    fun generateStaticQR(staticBarcode: String, order: AXSOrder): Bitmap? =
        encode(staticBarcode, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)

    /**
     * The member's mobile id as a QR code. The content carries the region, member id, mobile id
     * and the current minute, so the code changes every minute and an old screenshot stops
     * matching.
     */
    fun generateMobileIdQR(memberId: Long, mobileId: Long, region: AXSRegionData): Bitmap? {
        val minute = timeProvider.currentTimeInMillis / MILLIS_PER_MINUTE
        val content = listOf(region.regionId, memberId, mobileId, minute).joinToString(SEPARATOR)
        return encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
    }

    private fun encode(content: String, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        if (content.isEmpty()) return null
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to Charsets.UTF_8.name(),
            EncodeHintType.MARGIN to MARGIN,
        ) + if (format == BarcodeFormat.QR_CODE) {
            mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M)
        } else {
            emptyMap()
        }
        return try {
            MultiFormatWriter().encode(content, format, width, height, hints).toBitmap()
        } catch (e: WriterException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun BitMatrix.toBitmap(): Bitmap {
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val row = y * width
            for (x in 0 until width) {
                pixels[row + x] = if (get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    private companion object {
        const val QR_SIZE = 512
        const val SEAT_WIDTH = 800
        const val SEAT_HEIGHT = 240
        const val MARGIN = 1
        const val MILLIS_PER_MINUTE = 60_000L
        const val SEPARATOR = ":"
    }
}
