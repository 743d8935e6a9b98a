/*
 * Reads and writes ScheduleShareDayRequest as a four-element structure through
 * kotlinx.serialization, in the style of plugin-generated serializers. This is why the file
 * suppresses visibility checks and opts in to internal APIs. The descriptor fixes element names
 * and indices. childSerializers exposes one serializer per element. deserialize and serialize walk
 * the elements by those same indices.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.schedule.share

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for [ScheduleShareDayRequest].
 * 'artists', 'day' and 'date' are required; 'weekend' is optional and is written only when it is set
 * or when the format encodes default values.
 */
object ScheduleShareDayRequestSerializer :
    GeneratedSerializer<ScheduleShareDayRequest> {
    /**
     * The index of each addElement call is the element index used in deserialize and serialize.
     * Only weekend is flagged optional, so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.feature.schedule.share.ScheduleShareDayRequest", this, 4).apply {
            addElement("artists", false)
            addElement("day", false)
            addElement("date", false)
            addElement("weekend", true)
        }

    /**
     * Built once and shared by childSerializers, deserialize and serialize.
     */
    private val artistsSerializer: KSerializer<List<ScheduleShareArtistRequest>> =
        ListSerializer(ScheduleShareArtistRequest.serializer())

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            artistsSerializer,
            String.serializer(),
            String.serializer(),
            String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): ScheduleShareDayRequest {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        var artists: List<ScheduleShareArtistRequest>? = null
        var day: String? = null
        var date: String? = null
        var weekend: String? = null
        // One bit per decoded element: artists 1, day 2, date 4, weekend 8.
        var bitMask = 0
        var shouldContinue = true
        while (shouldContinue) {
            // decodeElementIndex returns -1 when the structure has no more elements, which ends
            // the loop. Indices outside 0..3 are rejected as unknown fields.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> {
                    shouldContinue = false
                }
                0 -> {
                    // The previous artists value is passed in, so a repeated key is decoded with
                    // the earlier list as its old value.
                    artists = compositeDecoder.decodeSerializableElement(descriptor, 0, artistsSerializer, artists)
                    bitMask = bitMask or 1
                }
                1 -> {
                    day = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    date = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }
                3 -> {
                    // If weekend never appears, it keeps its initial null.
                    weekend = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), weekend)
                    bitMask = bitMask or 8
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // artists, day and date are required
        if (7 != (bitMask and 7)) {
            // Example: input with artists and date but no day gives bitMask 1 or 4 = 5. 5 and 7 is
            // 5, not 7, so this reports the missing day element.
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // The mask check above guarantees artists, day and date were each decoded, so these
        // assertions hold.
        return ScheduleShareDayRequest(artists!!, day!!, date!!, weekend)
    }

    override fun serialize(encoder: Encoder, value: ScheduleShareDayRequest) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, artistsSerializer, value.artists)
        compositeEncoder.encodeStringElement(descriptor, 1, value.day)
        compositeEncoder.encodeStringElement(descriptor, 2, value.date)
        // With a null weekend and a format that skips defaults, the key is left out. Decoding then
        // restores null, so the round trip matches.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.weekend != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.weekend)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
