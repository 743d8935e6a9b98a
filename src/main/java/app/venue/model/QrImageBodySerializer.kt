/*
 * Reads and writes QrImageBody as a structure of two string elements, with discountCodeName at
 * index 0 and base64Image at index 1. deserialize accepts the elements in any order and tracks
 * which ones arrived in a bit mask. serialize always emits both, in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.venue.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object QrImageBodySerializer : GeneratedSerializer<QrImageBody> {
    /**
     * Both elements are added as non-optional, so a payload that lacks either one fails decoding
     * instead of falling back to a default.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.gvcore.system.model.QrImageBody", this, 2).apply {
            addElement("discountCodeName", false)
            addElement("base64Image", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(StringSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): QrImageBody {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var discountCodeName: String? = null
        var base64Image: String? = null
        // Bit 1 marks discountCodeName and bit 2 marks base64Image. With only discountCodeName
        // present, seen is 1, and 1 and 3 gives 1 rather than 3, so the check below throws.
        var seen = 0
        var running = true
        while (running) {
            // An index of -1 ends the loop; anything other than 0, 1 or -1 throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    discountCodeName = input.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    base64Image = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                -1 -> running = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // both fields are required
        if (seen and 3 != 3) {
            // Reports the present-field mask against 3, so the exception can name the missing
            // element.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Both non-null assertions hold, because each bit is set only right after its string is
        // assigned.
        return QrImageBody(discountCodeName!!, base64Image!!)
    }

    override fun serialize(encoder: Encoder, value: QrImageBody) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.discountCodeName)
        output.encodeStringElement(descriptor, 1, value.base64Image)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
