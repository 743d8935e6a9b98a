/*
 * Converts an AxsBotEventPerformerLink to and from a three-element structure of linkId, linkTitle
 * and linkHref. The descriptor fixes the element order, and childSerializers, serialize and
 * deserialize all rely on the same indices 0 to 2, so these must change together. Decoding accepts
 * elements in any order the format reports and records each one it sees in a bit mask. Before
 * building the link, it throws MissingFieldException naming every element that was absent.
 */
package app.axs.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AxsBotEventPerformerLinkSerializer : GeneratedSerializer<AxsBotEventPerformerLink> {

    /**
     * The order of the elements here defines the indices used below. The serial name is the one
     * reported in the missing-field error.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synotec.presents.axs.bot.data.api.model.AxsBotEventPerformerLink") {
        element<String>("linkId")
        element<String?>("linkTitle")
        element<String>("linkHref")
    }

    /**
     * Returns one serializer per element in descriptor order; slot 1 is the nullable String
     * serializer, to match linkTitle.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(string, string.nullable, string)
    }

    override fun serialize(encoder: Encoder, value: AxsBotEventPerformerLink) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.linkId)
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.linkTitle)
            encodeStringElement(descriptor, 2, value.linkHref)
        }
    }

    /**
     * Builds the link only after all three elements have been read. If an element appears twice,
     * the later value overwrites the earlier one.
     */
    override fun deserialize(decoder: Decoder): AxsBotEventPerformerLink {
        lateinit var linkId: String
        var linkTitle: String? = null
        lateinit var linkHref: String
        // Bit i is set once element i has been decoded, so a complete link ends with 0b111 (7).
        var mask0 = 0

        decoder.decodeStructure(descriptor) {
            while(true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        linkId = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    1 -> {
                        linkTitle = decodeNullableSerializableElement(descriptor, index, String.serializer(), linkTitle)
                        mask0 = mask0 or (1 shl index)
                    }
                    2 -> {
                        linkHref = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }

                    // This is the only way out of the loop: the format reports that no elements
                    // are left.
                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        // Example: input with only linkId and linkHref sets bits 0 and 2, giving 0b101. The list
        // then holds just linkTitle, and decoding fails even though that element is nullable.
        if (mask0 != 0b111) {
            val missingFields = buildList {
                if ((mask0 and 0b1) == 0)
                    add("linkId")
                if ((mask0 and 0b10) == 0)
                    add("linkTitle")
                if ((mask0 and 0b100) == 0)
                    add("linkHref")

            }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        return AxsBotEventPerformerLink(linkId, linkTitle, linkHref)
    }
}
