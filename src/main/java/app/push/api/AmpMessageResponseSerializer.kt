/*
 * Converts AmpMessageResponse to and from a structured format by hand, following the shape that
 * the kotlinx.serialization plugin generates. The descriptor fixes nine elements by index and
 * serial name, and childSerializers, deserialize and serialize all address fields by those same
 * indices, so their order must stay aligned. Decoding reads elements in whatever order the input
 * gives them, records each one as a bit in a mask, and hands the mask and the values to an
 * AmpMessageResponse constructor. Encoding always writes the six required fields and writes the
 * three nullable ones only when needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.push.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object AmpMessageResponseSerializer : GeneratedSerializer<AmpMessageResponse> {

    /**
     * The serial names used in the data are the capitalised ones, such as "AppDomainId", not the
     * property names, and the element count of 9 must equal the number of addElement calls.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.core.push.api.AmpMessageResponse", this, 9).apply {
            addElement("id", false)
            addElement("AppDomainId", false)
            addElement("Title", false)
            // The true flag marks Message, NavigatePath and CtaText as optional, so input may
            // leave them out, while the other six are required.
            addElement("Message", true)
            addElement("NavigatePath", true)
            addElement("DateSent", false)
            addElement("Type", false)
            addElement("Group", false)
            addElement("CtaText", true)
        }

    /**
     * Element serializers are listed in descriptor order: index 1 is the only Int, and indices 3,
     * 4 and 8 are nullable strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            IntSerializer,
            StringSerializer,
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer,
            StringSerializer,
            StringSerializer,
            StringSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): AmpMessageResponse {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)

        // Bit n is set when element n is decoded, so input carrying only id, AppDomainId, Title,
        // DateSent, Type and Group gives 1+2+4+32+64+128 = 231.
        var bitMask = 0
        var value0: String? = null
        var value1 = 0
        var value2: String? = null
        var value3: String? = null
        var value4: String? = null
        var value5: String? = null
        var value6: String? = null
        var value7: String? = null
        var value8: String? = null

        var loop = true
        while (loop) {
            // decodeElementIndex returns -1 once the structure has no more elements, and any index
            // outside 0..8 throws UnknownFieldException.
            when (val decodedField = compositeDecoder.decodeElementIndex(serialDesc)) {
                -1 -> loop = false
                0 -> {
                    bitMask = bitMask or 1
                    value0 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                1 -> {
                    bitMask = bitMask or 2
                    value1 = compositeDecoder.decodeIntElement(serialDesc, decodedField)
                }

                2 -> {
                    bitMask = bitMask or 4
                    value2 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                3 -> {
                    bitMask = bitMask or 8
                    // A null in the input decodes to null here, and passing the current value as
                    // the previous value is the decoder's hook for a repeated key.
                    value3 = compositeDecoder.decodeNullableSerializableElement(serialDesc, decodedField, StringSerializer, value3)
                }

                4 -> {
                    bitMask = bitMask or 16
                    value4 = compositeDecoder.decodeNullableSerializableElement(serialDesc, decodedField, StringSerializer, value4)
                }

                5 -> {
                    bitMask = bitMask or 32
                    value5 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                6 -> {
                    bitMask = bitMask or 64
                    value6 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                7 -> {
                    bitMask = bitMask or 128
                    value7 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                8 -> {
                    bitMask = bitMask or 256
                    value8 = compositeDecoder.decodeNullableSerializableElement(serialDesc, decodedField, StringSerializer, value8)
                }

                else -> throw UnknownFieldException(decodedField)
            }
        }

        compositeDecoder.endStructure(serialDesc)
        // Fields that were never decoded reach the constructor as null, or as 0 for the Int,
        // together with the mask that records which fields were actually read.
        return AmpMessageResponse(bitMask, value0, value1, value2, value3, value4, value5, value6, value7, value8)
    }

    override fun serialize(encoder: Encoder, value: AmpMessageResponse) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)

        compositeEncoder.encodeStringElement(serialDesc, 0, value.id)
        compositeEncoder.encodeIntElement(serialDesc, 1, value.appDomainId)
        compositeEncoder.encodeStringElement(serialDesc, 2, value.title)

        val value3 = value.message

        // An optional field is written when it is non-null or when the encoder reports that
        // defaults should be encoded, so a null Message is otherwise left out of the output.
        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 3) || value3 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, value3)
        }
        val value4 = value.navigatePath

        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 4) || value4 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 4, StringSerializer, value4)
        }
        compositeEncoder.encodeStringElement(serialDesc, 5, value.dateSent)
        compositeEncoder.encodeStringElement(serialDesc, 6, value.type)
        compositeEncoder.encodeStringElement(serialDesc, 7, value.group)

        val value8 = value.ctaText

        if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 8) || value8 != null) {
            compositeEncoder.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, value8)
        }
        compositeEncoder.endStructure(serialDesc)
    }

    /**
     * The type has no type parameters, so this returns an empty array.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
