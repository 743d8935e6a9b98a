/*
 * Converts QrCodeImageResponse to and from any kotlinx.serialization format as a two-element
 * structure, with statusCode at index 0 and body at index 1. Decoding takes elements in whatever
 * order the decoder yields them and records each one in a bit mask. It fails unless both bits are
 * set, and it hands the body to QrImageBodySerializer.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object QrCodeImageResponseSerializer : GeneratedSerializer<QrCodeImageResponse> {
    /**
     * The descriptor reports the serial name given here, not this class's package. The false flags
     * make both elements non-optional, and the order of addElement fixes the indices that
     * deserialize and serialize use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.gvcore.system.model.QrCodeImageResponse", this, 2).apply {
            addElement("statusCode", false)
            addElement("body", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(IntSerializer, QrImageBodySerializer)
    }

    override fun deserialize(decoder: Decoder): QrCodeImageResponse {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Zero is only a placeholder; the seen mask, not this value, shows whether a status code
        // actually arrived.
        var statusCode = 0
        var body: QrImageBody? = null
        // Bit 1 is set once statusCode is read and bit 2 once body is read. If only statusCode
        // arrives, seen stays 1; if both arrive, it becomes 3.
        var seen = 0
        var running = true
        while (running) {
            // The decoder returns -1 when no elements are left, which ends the loop; any index
            // other than 0, 1 or -1 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                0 -> {
                    statusCode = input.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // If body appears more than once, the value already read is passed in as the
                    // previous value.
                    body = input.decodeSerializableElement(descriptor, 1, QrImageBodySerializer, body)
                    seen = seen or 2
                }
                -1 -> running = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // both fields are required
        if (seen and 3 != 3) {
            // Passes the mask of fields present against the required mask 3, so the error can name
            // the fields that were absent.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // body cannot be null here, because bit 2 of seen is set only right after body is
        // assigned.
        return QrCodeImageResponse(statusCode, body!!)
    }

    override fun serialize(encoder: Encoder, value: QrCodeImageResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Both elements are written every time, in index order, with nothing omitted.
        output.encodeIntElement(descriptor, 0, value.statusCode)
        output.encodeSerializableElement(descriptor, 1, QrImageBodySerializer, value.body)
        output.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so there are no serializers to supply here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = arrayOf()
}
