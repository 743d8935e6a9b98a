/*
 * Converts an AxsBotEvent to and from a twenty-element structure whose order follows the data
 * class's constructor. Three places must agree on that order: the descriptor, childSerializers,
 * and the numeric indices in serialize and deserialize. The performer lists at 11 and 12 come from
 * AxsBotEvent's companion table, and the venue at 10 comes from AxsBotEventVenueSerializer; both
 * nest further serializers. Encoding writes every element, nulls included. Decoding gathers
 * elements in any order, records them in one Int bit mask, and throws MissingFieldException if any
 * of the twenty was absent.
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
object AxsBotEventSerializer : GeneratedSerializer<AxsBotEvent> {

    /**
     * Element names serve as the field keys for formats that use names. Indices run from 0 to 19
     * in the order listed, and the serial name set here is the one the missing-field error
     * reports.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.synotec.presents.axs.bot.data.api.model.AxsBotEvent") {
        element<String?>("eventId")
        element<String>("createdUTC")
        element<String>("modifiedUTC")
        element<String?>("eventTitleText")
        element<String?>("headlinersText")
        element<String?>("supportingText")
        element<String?>("tour")
        element<String?>("eventDateTime")
        element<String?>("doorDateTime")
        element<String?>("venueId")
        // The venue descriptor is wrapped as nullable so that element 10 accepts an explicit null,
        // matching the nullable venue property.
        element("venue", AxsBotEventVenueSerializer.nullable.descriptor)
        // Both performer lists take their descriptor from AxsBotEvent's companion table. If slot
        // 11 or 12 is null, the !! throws while this descriptor is being built, which makes the
        // first use of this object fail.
        element("headliners", AxsBotEvent.serializers[11]!!.descriptor)
        element("supportingActs", AxsBotEvent.serializers[12]!!.descriptor)
        element<String?>("ticketingStatus")
        element<String?>("ticketURL")
        element<String?>("callToAction")
        element<String?>("media")
        element<String?>("eventDescription")
        element<String?>("bio")
        element<String?>("announceDateTimeUTC")
    }

    /**
     * Returns one serializer per element in the same order as the descriptor, so entry i must
     * describe the same type as element i above. Every nullable String uses string.nullable; only
     * the two timestamps use plain string.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Local alias for the companion table, so that slots 11 and 12 below read the same arrays
        // that serialize and deserialize use.
        val serializers = AxsBotEvent.serializers
        val string = String.serializer()
        return arrayOf(
            string.nullable,
            string,
            string,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            AxsBotEventVenueSerializer.nullable,
            serializers[11]!!,
            serializers[12]!!,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable,
            string.nullable
        )
    }

    /**
     * Writes all twenty elements in index order. Nullable values go through
     * encodeNullableSerializableElement, so the encoder decides how a null is written.
     */
    override fun serialize(encoder: Encoder, value: AxsBotEvent) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.eventId)
            // createdUTC and modifiedUTC are the only non-null String properties, so they alone
            // use encodeStringElement.
            encodeStringElement(descriptor, 1, value.createdUTC)
            encodeStringElement(descriptor, 2, value.modifiedUTC)
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.eventTitleText)
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.headlinersText)
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.supportingText)
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.tour)
            encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.eventDateTime)
            encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.doorDateTime)
            encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.venueId)
            // A non-null venue is written by AxsBotEventVenueSerializer as a nested structure of
            // venueId, title and url.
            encodeNullableSerializableElement(descriptor, 10, AxsBotEventVenueSerializer, value.venue)
            // The list serializers from the companion table write each performer through
            // AxsBotEventPerformerSerializer. The result is three levels of nesting: event, then
            // performers, then links.
            encodeSerializableElement(descriptor, 11, AxsBotEvent.serializers[11]!!, value.headliners)
            encodeSerializableElement(descriptor, 12, AxsBotEvent.serializers[12]!!, value.supportingActs)
            encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.ticketingStatus)
            encodeNullableSerializableElement(descriptor, 14, String.serializer(), value.ticketURL)
            encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.callToAction)
            encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.media)
            encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.eventDescription)
            encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.bio)
            encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.announceDateTimeUTC)
        }
    }

    /**
     * Reads elements in the order the decoder reports them, which need not be declaration order,
     * and stores each in its local variable. Only after the loop does it check that all twenty
     * arrived, and only then does it call the constructor.
     */
    override fun deserialize(decoder: Decoder): AxsBotEvent {
        // The nullable locals start at null, but that default never reaches the event on its own,
        // because an absent element fails the mask check.
        var eventId: String? = null
        // The two required Strings are lateinit. Reading one while unset would throw, and the mask
        // check rules that out.
        lateinit var createdUTC: String
        lateinit var modifiedUTC: String
        var eventTitleText: String? = null
        var headlinersText: String? = null
        var supportingText: String? = null
        var tour: String? = null
        var eventDateTime: String? = null
        var doorDateTime: String? = null
        var venueId: String? = null
        // The venue local uses the EventVenue import alias, which is the same type the venue
        // serializer returns.
        var venue: EventVenue? = null
        // The lists are held as nullable locals and unwrapped with !! in the constructor call.
        // That unwrap cannot fail once bits 11 and 12 are set.
        var headliners: List<AxsBotEventPerformer>? = null
        var supportingActs: List<AxsBotEventPerformer>? = null
        var ticketingStatus: String? = null
        var ticketURL: String? = null
        var callToAction: String? = null
        var media: String? = null
        var eventDescription: String? = null
        var bio: String? = null
        var announceDateTimeUTC: String? = null
        // Bit i is set when element i is decoded. With twenty bits, a complete event gives
        // 0b11111111111111111111, which is 1048575 and fits easily in an Int.
        var mask0 = 0

        decoder.decodeStructure(descriptor) {
            while(true) {
                // decodeElementIndex returns the next element's index from the descriptor, or
                // DECODE_DONE at the end. Any other value reaches the else branch and throws
                // SerializationException.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // The current value is passed as the previous one. For a String, the newly
                        // decoded value replaces it, so a repeated element keeps the last value
                        // seen.
                        eventId = decodeNullableSerializableElement(descriptor, index, String.serializer(), eventId)
                        mask0 = mask0 or (1 shl index)
                    }
                    1 -> {
                        createdUTC = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    2 -> {
                        modifiedUTC = decodeStringElement(descriptor, index)
                        mask0 = mask0 or (1 shl index)
                    }
                    3 -> {
                        eventTitleText = decodeNullableSerializableElement(descriptor, index, String.serializer(), eventTitleText)
                        mask0 = mask0 or (1 shl index)
                    }
                    4 -> {
                        headlinersText = decodeNullableSerializableElement(descriptor, index, String.serializer(), headlinersText)
                        mask0 = mask0 or (1 shl index)
                    }
                    5 -> {
                        supportingText = decodeNullableSerializableElement(descriptor, index, String.serializer(), supportingText)
                        mask0 = mask0 or (1 shl index)
                    }
                    6 -> {
                        tour = decodeNullableSerializableElement(descriptor, index, String.serializer(), tour)
                        mask0 = mask0 or (1 shl index)
                    }
                    7 -> {
                        eventDateTime = decodeNullableSerializableElement(descriptor, index, String.serializer(), eventDateTime)
                        mask0 = mask0 or (1 shl index)
                    }
                    8 -> {
                        doorDateTime = decodeNullableSerializableElement(descriptor, index, String.serializer(), doorDateTime)
                        mask0 = mask0 or (1 shl index)
                    }
                    9 -> {
                        venueId = decodeNullableSerializableElement(descriptor, index, String.serializer(), venueId)
                        mask0 = mask0 or (1 shl index)
                    }
                    10 -> {
                        // A null venue in the input still sets bit 10: an explicit null counts as
                        // present, and only an absent element counts as missing.
                        venue = decodeNullableSerializableElement(descriptor, index, AxsBotEventVenueSerializer, venue)
                        mask0 = mask0 or (1 shl index)
                    }
                    11 -> {
                        // An empty list is accepted and still sets bit 11; the headliners property
                        // itself can never end up null.
                        headliners = decodeSerializableElement(descriptor, index, AxsBotEvent.serializers[11]!!, headliners)
                        mask0 = mask0 or (1 shl index)
                    }
                    12 -> {
                        supportingActs = decodeSerializableElement(descriptor, index, AxsBotEvent.serializers[12]!!, supportingActs)
                        mask0 = mask0 or (1 shl index)
                    }
                    13 -> {
                        ticketingStatus = decodeNullableSerializableElement(descriptor, index, String.serializer(), ticketingStatus)
                        mask0 = mask0 or (1 shl index)
                    }
                    14 -> {
                        ticketURL = decodeNullableSerializableElement(descriptor, index, String.serializer(), ticketURL)
                        mask0 = mask0 or (1 shl index)
                    }
                    15 -> {
                        callToAction = decodeNullableSerializableElement(descriptor, index, String.serializer(), callToAction)
                        mask0 = mask0 or (1 shl index)
                    }
                    16 -> {
                        media = decodeNullableSerializableElement(descriptor, index, String.serializer(), media)
                        mask0 = mask0 or (1 shl index)
                    }
                    17 -> {
                        eventDescription = decodeNullableSerializableElement(descriptor, index, String.serializer(), eventDescription)
                        mask0 = mask0 or (1 shl index)
                    }
                    18 -> {
                        bio = decodeNullableSerializableElement(descriptor, index, String.serializer(), bio)
                        mask0 = mask0 or (1 shl index)
                    }
                    19 -> {
                        announceDateTimeUTC = decodeNullableSerializableElement(descriptor, index, String.serializer(), announceDateTimeUTC)
                        mask0 = mask0 or (1 shl index)
                    }

                    // The loop exits only here. An exception thrown inside the loop propagates out
                    // of decodeStructure, and no event is built.
                    CompositeDecoder.DECODE_DONE -> break

                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
        }

        // Every element is required, including the nullable ones
        if (mask0 != 0b11111111111111111111) {
            // Tests each bit from 0 to 19 in descriptor order, so one error names every absent
            // element at once. Example: input lacking only venue and bio leaves bits 10 and 18
            // clear, and the list becomes [venue, bio].
            val missingFields = buildList<String> {
                if ((mask0 and 0b1) == 0)
                    add("eventId")
                if ((mask0 and 0b10) == 0)
                    add("createdUTC")
                if ((mask0 and 0b100) == 0)
                    add("modifiedUTC")
                if ((mask0 and 0b1000) == 0)
                    add("eventTitleText")
                if ((mask0 and 0b10000) == 0)
                    add("headlinersText")
                if ((mask0 and 0b100000) == 0)
                    add("supportingText")
                if ((mask0 and 0b1000000) == 0)
                    add("tour")
                if ((mask0 and 0b10000000) == 0)
                    add("eventDateTime")
                if ((mask0 and 0b100000000) == 0)
                    add("doorDateTime")
                if ((mask0 and 0b1000000000) == 0)
                    add("venueId")
                if ((mask0 and 0b10000000000) == 0)
                    add("venue")
                if ((mask0 and 0b100000000000) == 0)
                    add("headliners")
                if ((mask0 and 0b1000000000000) == 0)
                    add("supportingActs")
                if ((mask0 and 0b10000000000000) == 0)
                    add("ticketingStatus")
                if ((mask0 and 0b100000000000000) == 0)
                    add("ticketURL")
                if ((mask0 and 0b1000000000000000) == 0)
                    add("callToAction")
                if ((mask0 and 0b10000000000000000) == 0)
                    add("media")
                if ((mask0 and 0b100000000000000000) == 0)
                    add("eventDescription")
                if ((mask0 and 0b1000000000000000000) == 0)
                    add("bio")
                if ((mask0 and 0b10000000000000000000) == 0)
                    add("announceDateTimeUTC")

            }
            // The message carries the serial name from the descriptor, not the Kotlin class name.
            throw MissingFieldException(missingFields, descriptor.serialName)
        }
        
        // Arguments follow the constructor order, which is also the element order. Swapping two
        // String arguments would still compile and would silently mix up fields.
        return AxsBotEvent(
            eventId,
            createdUTC,
            modifiedUTC,
            eventTitleText,
            headlinersText,
            supportingText,
            tour,
            eventDateTime,
            doorDateTime,
            venueId,
            venue,
            headliners!!,
            supportingActs!!,
            ticketingStatus,
            ticketURL,
            callToAction,
            media,
            eventDescription,
            bio,
            announceDateTimeUTC
        )
    }
}
