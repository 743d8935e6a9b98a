/*
 * Converts AmpMessagesResponseBody, whose only element is a required Messages list, to and from a
 * structured format. The list serializer is not built here; it is taken from
 * AmpMessagesResponseBody.childSerializers, so childSerializers, deserialize and serialize share
 * the one instance at index 0. Decoding records in a one-bit mask whether Messages was read and
 * passes that mask to the constructor along with the list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.push.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AmpMessagesResponseBodySerializer : GeneratedSerializer<AmpMessagesResponseBody> {

    /**
     * The false flag makes "Messages" required, and the element count of 1 matches the single
     * addElement call.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.core.push.api.AmpMessagesResponseBody", this, 1).apply {
            addElement("Messages", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            AmpMessagesResponseBody.childSerializers[0],
        )
    }

    override fun deserialize(decoder: Decoder): AmpMessagesResponseBody {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        // This array is indexed by the decoded field index, so its order must follow the
        // descriptor, and the unchecked casts below work only while index 0 holds the list
        // serializer.
        val kSerializerArray: Array<KSerializer<*>> = AmpMessagesResponseBody.childSerializers

        var bitMask = 0
        var value0: List<AmpMessageResponse>? = null

        var loop = true
        while (loop) {
            when (val decodedField = compositeDecoder.decodeElementIndex(serialDesc)) {
                -1 -> loop = false
                0 -> {
                    bitMask = bitMask or 1
                    // Passing value0 as the previous value is the decoder's hook for a repeated
                    // Messages key.
                    value0 = compositeDecoder.decodeSerializableElement(
                        serialDesc,
                        decodedField,
                        kSerializerArray[decodedField] as KSerializer<List<AmpMessageResponse>>,
                        value0,
                    )
                }

                else -> throw UnknownFieldException(decodedField)
            }
        }

        compositeDecoder.endStructure(serialDesc)
        // If Messages never appeared in the input, value0 is still null and the mask is 0.
        return AmpMessagesResponseBody(bitMask, value0)
    }

    override fun serialize(encoder: Encoder, value: AmpMessagesResponseBody) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)
        val kSerializerArray: Array<KSerializer<*>> = AmpMessagesResponseBody.childSerializers

        // Messages is required, so it is always written, with no default check.
        compositeEncoder.encodeSerializableElement(
            serialDesc,
            0,
            kSerializerArray[0] as KSerializer<List<AmpMessageResponse>>,
            value.messages,
        )
        compositeEncoder.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
