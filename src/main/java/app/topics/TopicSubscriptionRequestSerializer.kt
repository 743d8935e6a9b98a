/*
 * Converts TopicSubscriptionRequest to and from a structure of five strings. deserialize sets one
 * bit for each field it sees (1, 2, 4, 8 and 16), requires the four low bits and fills a missing
 * ClientDeviceType with "AndroidDevice". serialize always writes the four required strings, but
 * writes the device type only when it differs from that default or the format asks for defaults.
 * The literal "AndroidDevice" used here must match the data class default, or a round trip would
 * change the value.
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
object TopicSubscriptionRequestSerializer: GeneratedSerializer<TopicSubscriptionRequest> {
    /**
     * true on ClientDeviceType marks it as optional, which matches the fallback in deserialize and
     * the conditional write in serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synotec.source.feature.topic.subscription.api.TopicSubscriptionRequest", this, 5).apply {
        addElement("AppDomainId", false)
        addElement("SecondsAgo", false)
        addElement("MessagingTopicId", false)
        addElement("Action", false)
        addElement("ClientDeviceType", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): TopicSubscriptionRequest {
        var domainId: String? = null
        var secondsAgo: String? = null
        var topicId: String? = null
        var action: String? = null
        var deviceType: String? = null
        val decoder1: CompositeDecoder = decoder.beginStructure(descriptor)

        var flag = true
        var bitMask1 = 0

        while (flag) {
            // Fields may arrive in any order; -1 ends the loop, and any index above 4 throws.
            when (val index = decoder1.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    domainId = decoder1.decodeStringElement(descriptor, 0)
                    bitMask1 = bitMask1 or 1
                }
                1 -> {
                    secondsAgo = decoder1.decodeStringElement(descriptor, 1)
                    bitMask1 = bitMask1 or 2
                }
                2 -> {
                    topicId = decoder1.decodeStringElement(descriptor, 2)
                    bitMask1 = bitMask1 or 4
                }
                3 -> {
                    action = decoder1.decodeStringElement(descriptor, 3)
                    bitMask1 = bitMask1 or 8
                }
                4 -> {
                    deviceType = decoder1.decodeStringElement(descriptor, 4)
                    bitMask1 = bitMask1 or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decoder1.endStructure(descriptor)
        // The first four fields are required, the device type is optional
        if ((bitMask1 and 15) != 15) {
            // Example: a body with every key except Action gives 1 or 2 or 4 = 7; 7 and 15 is 7,
            // not 15, so this throws. A body without only ClientDeviceType gives 15 and passes.
            throwMissingFieldException(bitMask1, 15, descriptor)
        }
        // A device type absent from the input becomes "AndroidDevice", the same value the
        // constructor default supplies.
        return TopicSubscriptionRequest(
            domainId = domainId!!,
            secondAgo = secondsAgo!!,
            topicId = topicId!!,
            action = action!!,
            deviceType = deviceType ?: "AndroidDevice"
        )
    }

    override fun serialize(encoder: Encoder, value: TopicSubscriptionRequest) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.domainId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.secondAgo)
        compositeEncoder.encodeStringElement(descriptor, 2, value.topicId)
        compositeEncoder.encodeStringElement(descriptor, 3, value.action)

        // Lets the format decide whether default values are written, such as a Json instance
        // configured with encodeDefaults.
        val shouldEncodeDeviceType: Boolean = compositeEncoder.shouldEncodeElementDefault(descriptor, 4)
        val deviceType = value.deviceType

        // A request whose device type is "AndroidDevice" can therefore leave out ClientDeviceType,
        // and reading it back restores the same value through the fallback in deserialize.
        if (shouldEncodeDeviceType || deviceType != "AndroidDevice") {
            compositeEncoder.encodeStringElement(descriptor, 4, deviceType)
        }

        compositeEncoder.endStructure(descriptor)
    }
}
