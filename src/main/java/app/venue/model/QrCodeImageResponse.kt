/*
 * Pairs an integer status code with a QrImageBody. kotlinx.serialization reads and writes it only
 * through QrCodeImageResponseSerializer.
 */
package app.venue.model

import kotlinx.serialization.Serializable

@Serializable(with = QrCodeImageResponseSerializer::class)
data class QrCodeImageResponse(
    val statusCode: Int,
    val body: QrImageBody
) {
    override fun toString(): String {
        return "QrCodeImageResponse(statusCode=$statusCode, body=$body)"
    }

    companion object
}
