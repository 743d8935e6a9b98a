/*
 * Converts TopicSubscriptionResponse to and from a structure with one required Boolean element
 * named Success. deserialize loops over the indices the decoder reports, stores the Boolean and
 * sets bit 1, and then fails if that bit is missing. serialize writes the single Boolean.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.topics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TopicSubscriptionResponseSerializer: GeneratedSerializer<TopicSubscriptionResponse> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synotec.source.feature.topic.subscription.api.TopicSubscriptionResponse", this, 1).apply {
        addElement("Success", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Boolean.serializer())

    override fun deserialize(decoder: Decoder): TopicSubscriptionResponse {
        // false is only a placeholder: either the Success element overwrites it or the mask check
        // below throws, so a response without Success never decodes as false.
        var success: Boolean = false
        val decoder1: CompositeDecoder = decoder.beginStructure(descriptor)
        // This local is the same object that was passed to beginStructure above, so every call
        // works on one structure.
        val descriptor = this.descriptor

        var flag = true
        var bitMask = 0

        while (flag) {
            // An index of -1 ends the loop; because there is only one element, any index other
            // than 0 throws UnknownFieldException.
            when (val index = decoder1.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    success = decoder1.decodeBooleanElement(descriptor, 0)
                    bitMask = bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder1.endStructure(descriptor)
        // The success field is required
        if ((bitMask and 1) != 1) {
            // Example: {"Success": true} sets the mask to 1 and skips this line. An empty object
            // leaves it at 0, and 0 and 1 is 0, so this throws.
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return TopicSubscriptionResponse(
            success = success
        )
    }

    override fun serialize(encoder: Encoder, value: TopicSubscriptionResponse) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeBooleanElement(descriptor, 0, value.success)

        compositeEncoder.endStructure(descriptor)
    }
}
