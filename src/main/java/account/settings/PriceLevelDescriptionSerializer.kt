/*
 * Reads and writes PriceLevelDescription as three elements: keyword, an optional eventId, and the
 * topic list under the name "hidden_topic_ids". Decoding reads each reported element into a local
 * and sets its bit in a mask. The PriceLevelDescription decoding constructor then checks that
 * keyword and the topic list arrived. Encoding always writes keyword and the topic list, and
 * writes eventId only when it is non-null or the encoder asks for default values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.CompositeEncoder as CompositeEncoderImpl

internal object PriceLevelDescriptionSerializer :
    GeneratedSerializer<PriceLevelDescription> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.axs.settings.PriceLevelDescription", this, 3)
            .apply {
                addElement("keyword", false)
                // true marks eventId as optional, so input without it still decodes and the
                // constructor sets eventId to null.
                addElement("eventId", true)
                addElement("hidden_topic_ids", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = PriceLevelDescription.serializers

        // Index 1 uses a nullable string serializer so an explicit null eventId is accepted. Index
        // 2 comes from PriceLevelDescription.serializers and depends on that slot being non-null.
        return arrayOf(
            StringSerializer,
            StringSerializer.nullable,
            serializers[2]!!,
        )
    }

    override fun deserialize(decoder: Decoder): PriceLevelDescription {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = PriceLevelDescription.serializers

        var keyword: String? = null
        var eventId: String? = null
        var topicIds: List<String>? = null
        // Bit mask of the elements that were read.
        var seen = 0

        var complete = false
        while (!complete) {
            when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                -1 -> complete = true
                0 -> {
                    // keyword is read as a plain string element, without a stored serializer.
                    keyword = compositeDecoder.decodeStringElement(serialDescriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // A null read here still sets bit 2, so the constructor keeps the decoded
                    // null.
                    eventId = compositeDecoder.decodeNullableSerializableElement(
                        serialDescriptor,
                        1,
                        StringSerializer,
                        eventId,
                    ) as String?
                    seen = seen or 2
                }
                2 -> {
                    // Sets bit 4. This is the bit the constructor's mask 5 requires along with
                    // keyword's bit 1.
                    topicIds = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        2,
                        serializers[2]!!,
                        topicIds,
                    ) as List<String>?
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDescriptor)

        // For example, input with only keyword and hidden_topic_ids gives seen = 5. That passes
        // the check and leaves eventId null.
        return PriceLevelDescription(seen, keyword, eventId, topicIds)
    }

    override fun serialize(encoder: Encoder, value: PriceLevelDescription) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor) as CompositeEncoderImpl

        compositeEncoder.encodeStringElement(serialDescriptor, 0, value.keyword)
        // A null eventId is skipped unless the encoder's format asks for defaults to be written. A
        // non-null eventId is always written.
        if (compositeEncoder.shouldEncodeElementDefault(
                serialDescriptor, 1,
            ) || value.eventId != null
        ) {
            compositeEncoder.encodeNullableSerializableElement(
                serialDescriptor,
                1,
                StringSerializer,
                value.eventId,
            )
        }

        val serializers = PriceLevelDescription.serializers
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            2,
            serializers[2]!!,
            value.topicIds,
        )
        compositeEncoder.endStructure(serialDescriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
