/*
 * Converts an AxsBotEventPerformer to and from a four-element structure of performerId, name, bio
 * and links. The links element reuses the list serializer stored at index 3 of the class's
 * companion table. That one serializer serves the descriptor, childSerializers and both
 * directions, and it hands each item to AxsBotEventPerformerLinkSerializer. Decoding collects
 * elements in whatever order they arrive, tracks them in a four-bit mask and rejects input that
 * lacks any of them.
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
object AxsBotEventPerformerSerializer : GeneratedSerializer<AxsBotEventPerformer> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synotec.presents.axs.bot.data.api.model.AxsBotEventPerformer") {
        element<String>("performerId")
        element<String>("name")
        element<String?>("bio")
        // The nested list descriptor comes from companion slot 3; if that slot were null, the !!
        // would throw while this descriptor is built.
        element("links", AxsBotEventPerformer.serializers[3]!!.descriptor)
    }

    /**
     * Must list the same types in the same order as the descriptor: two Strings, a nullable
     * String, then the links list.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(string, string, string.nullable, AxsBotEventPerformer.serializers[3]!!)
    }

    override fun serialize(encoder: Encoder, value: AxsBotEventPerformer) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.performerId)
            encodeStringElement(descriptor, 1, value.name)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.bio)
            encodeSerializableElement(descriptor, 3, AxsBotEventPerformer.serializers[3]!!, value.links)
        }
    }

    override fun deserialize(decoder: Decoder): AxsBotEventPerformer {
        lateinit var performerId: String
        lateinit var name: String
        var bio: String? = null
        // Held as a nullable local because the list has no lateinit form. The mask check below
        // guarantees it was set before the final !!.
        var links: List<AxsBotEventPerformerLink>? = null
        var mask0 = 0

        decoder.decodeStructure(descriptor) {
            while(true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        performerId = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    1 -> {
                        name = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    2 -> {
                        bio = decodeNullableSerializableElement(descriptor, index, String.serializer(), bio)
                        mask0 = mask0 or (1 shl index)
                    }
                    3 -> {
                        links = decodeSerializableElement(descriptor, index, AxsBotEventPerformer.serializers[3]!!, links)
                        mask0 = mask0 or (1 shl index)
                    }

                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        // Example: a performer with no bio element leaves bit 2 clear, giving 0b1011 (11).
        // MissingFieldException then lists bio, even though bio is nullable.
        if (mask0 != 0b1111) {
            val missingFields = buildList {
                if ((mask0 and 0b1) == 0)
                    add("performerId")
                if ((mask0 and 0b10) == 0)
                    add("name")
                if ((mask0 and 0b100) == 0)
                    add("bio")
                if ((mask0 and 0b1000) == 0)
                    add("links")

            }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // The !! cannot throw here because bit 3 was confirmed above.
        return AxsBotEventPerformer(performerId, name, bio, links!!)
    }
}
