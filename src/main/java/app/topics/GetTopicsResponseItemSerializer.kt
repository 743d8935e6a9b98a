/*
 * Converts GetTopicsResponseItem to and from a structure of three strings in any
 * kotlinx.serialization format. deserialize accepts the elements in whatever order the decoder
 * reports them and records each field it sees as one bit; it rejects the object unless all three
 * bits are set. serialize writes the three strings in declaration order. The element names, the
 * indices and the when branches must stay aligned with the @SerialName keys.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.topics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GetTopicsResponseItemSerializer : GeneratedSerializer<GetTopicsResponseItem> {
    /**
     * These element names are the keys a format reads and writes; false marks each element as
     * having no default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synotec.source.feature.topic.subscription.api.GetTopicsResponseItem", this, 3).apply {
        addElement("topicid", false)
        addElement("status", false)
        addElement("lastmodified", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): GetTopicsResponseItem {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var topicId: String? = null
        var status: String? = null
        var lastModified: String? = null

        var flag = true
        var bitMask = 0
        while (flag) {
            // An index of -1 means the structure has no more elements, and any index other than 0,
            // 1 or 2 throws.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    topicId = compositeDecoder.decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 1
                }
                1 -> {
                    status = compositeDecoder.decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 2
                }
                2 -> {
                    lastModified = compositeDecoder.decodeStringElement(descriptor, 2)
                    bitMask = bitMask or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if ((bitMask and 7) != 7) {
            // Example: input with topicid and status but no lastmodified leaves the mask at 1 or 2
            // = 3. Since 3 and 7 is 3, not 7, the missing field is reported here.
            throwMissingFieldException(bitMask, 7, descriptor)
        }
        // The !! assertions cannot fail here, because the mask check guarantees that each variable
        // was assigned.
        return GetTopicsResponseItem(
            topicId = topicId!!,
            status = status!!,
            lastModified = lastModified!!
        )
    }

    override fun serialize(encoder: Encoder, value: GetTopicsResponseItem) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.topicId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.status)
        compositeEncoder.encodeStringElement(descriptor, 2, value.lastModified)
        compositeEncoder.endStructure(descriptor)
    }
}
