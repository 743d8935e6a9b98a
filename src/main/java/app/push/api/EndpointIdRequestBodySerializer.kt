/*
 * Converts EndpointIdRequestBody's three required strings (platform, provider and the endpoint id)
 * to and from a structured format. Deserialization sets one bit per element as each arrives and
 * passes the mask to the four-argument EndpointIdRequestBody constructor, which throws a
 * missing-field exception unless all three bits, value 7, are set. Serialization always writes all
 * three in descriptor order.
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
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
public object EndpointIdRequestBodySerializer : GeneratedSerializer<EndpointIdRequestBody> {

    /**
     * The third serial name is lowercase "endpointid" rather than endpointId, so encoded bodies
     * and expected input use that key, the same name PinpointApi uses for its query parameter.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.core.push.api.EndpointIdRequestBody", this, 3).apply {
            addElement("platform", false)
            addElement("provider", false)
            addElement("endpointid", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            StringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): EndpointIdRequestBody {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)

        // The values start as empty strings, but a missing field is caught through the mask: input
        // with only platform and endpointid gives 1|4 = 5, and because 5 and 7 is not 7, the
        // constructor throws.
        var bitMask = 0
        var value0 = ""
        var value1 = ""
        var value2 = ""

        var loop = true
        while (loop) {
            when (val decodedField = compositeDecoder.decodeElementIndex(serialDesc)) {
                -1 -> loop = false
                0 -> {
                    bitMask = bitMask or 1
                    value0 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                1 -> {
                    bitMask = bitMask or 2
                    value1 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                2 -> {
                    bitMask = bitMask or 4
                    value2 = compositeDecoder.decodeStringElement(serialDesc, decodedField)
                }

                else -> throw UnknownFieldException(decodedField)
            }
        }

        compositeDecoder.endStructure(serialDesc)
        // The constructor's mask check is what turns an absent required field into an error.
        return EndpointIdRequestBody(bitMask, value0, value1, value2)
    }

    override fun serialize(encoder: Encoder, value: EndpointIdRequestBody) {
        val serialDesc = descriptor
        val compositeEncoder = encoder.beginStructure(serialDesc)

        // The indices 0, 1 and 2 must match the descriptor's element order.
        compositeEncoder.encodeStringElement(serialDesc, 0, value.platform)
        compositeEncoder.encodeStringElement(serialDesc, 1, value.provider)
        compositeEncoder.encodeStringElement(serialDesc, 2, value.endpointId)
        compositeEncoder.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
