/*
 * Converts the venue model, imported here as EventVenue, to and from a three-element structure of
 * venueId, title and url, where only url may be null. AxsBotEventSerializer uses it, wrapped as
 * nullable, for element 10 of an event. The descriptor order fixes indices 0 to 2 for
 * childSerializers, serialize and deserialize. Decoding tracks the elements it sees in a bit mask,
 * so any absent element raises MissingFieldException.
 */
package app.axs.model

import app.axs.model.AxsBotEventVenue as EventVenue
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
object AxsBotEventVenueSerializer : GeneratedSerializer<EventVenue> {

    /**
     * Indices 0 to 2 follow this order; the serial name here is the one reported in decoding
     * errors.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synotec.presents.axs.bot.data.api.model.AxsBotEventVenue") {
        element<String>("venueId")
        element<String>("title")
        element<String?>("url")
    }

    /**
     * Entries must match the descriptor: two plain Strings, then a nullable String for url.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val string = String.serializer()
        return arrayOf(string, string, string.nullable)
    }

    /**
     * venueId and title are written as plain Strings; url goes through the nullable path, so a
     * null url is still emitted as element 2.
     */
    override fun serialize(encoder: Encoder, value: EventVenue) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.venueId)
            encodeStringElement(descriptor, 1, value.title)
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.url)
        }
    }

    /**
     * Collects the elements in whatever order they arrive and builds the venue only when all three
     * were present.
     */
    override fun deserialize(decoder: Decoder): EventVenue {
        lateinit var venueId: String
        lateinit var title: String
        var url: String? = null
        // Bit 0 stands for venueId, bit 1 for title and bit 2 for url; a complete venue gives
        // 0b111.
        var mask0 = 0

        decoder.decodeStructure(descriptor) {
            while(true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        venueId = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    1 -> {
                        title = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    2 -> {
                        // An explicit null url still sets bit 2, so it passes the check below.
                        url = decodeNullableSerializableElement(descriptor, index, String.serializer(), url)
                        mask0 = mask0 or (1 shl index)
                    }

                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        // Example: a venue with only venueId and title gives a mask of 0b011, so url is reported
        // as missing even though it is nullable.
        if (mask0 != 0b111) {
            val missingFields = buildList {
                if ((mask0 and 0b1) == 0)
                    add("venueId")
                if ((mask0 and 0b10) == 0)
                    add("title")
                if ((mask0 and 0b100) == 0)
                    add("url")

            }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        // venueId and title are lateinit but are certainly set here, because bits 0 and 1 passed
        // the check above.
        return EventVenue(venueId, title, url)
    }
}
