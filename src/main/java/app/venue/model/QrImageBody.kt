/*
 * Holds a discount code name and an image string, both required; toString prints both values in
 * full.
 */
package app.venue.model

import kotlinx.serialization.Serializable

@Serializable(with = QrImageBodySerializer::class)
data class QrImageBody(
    val discountCodeName: String,
    val base64Image: String
) {
    override fun toString(): String {
        return "QrImageBody(discountCodeName=$discountCodeName, base64Image=$base64Image)"
    }

    companion object
}
