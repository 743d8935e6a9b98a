// Mirrors the serialization plugin's output, which relies on its internal helpers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PulseRegistrationTopicModelSerializer : GeneratedSerializer<PulseRegistrationTopicModel> {
    /**
     * The element names set the wire keys: status at index 0 and the list under hidden_topic_ids
     * at index 1, not topicsList; neither is optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.core.cms.constants.PulseRegistrationBannerSetting.PulseSubscriptions.PulseRegistrationTopicModel", this, 2).apply {
            addElement("status", false)
            addElement("hidden_topic_ids", false)
        }

    /**
     * Returns element serializers in index order, taking the list serializer from the model's
     * companion array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val typeParams = PulseRegistrationTopicModel.serializers
        return arrayOf(
            String.serializer(),
            typeParams[1]!!
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(input: Decoder): PulseRegistrationTopicModel {
        val descriptor = descriptor
        val composite = input.beginStructure(descriptor)
        val typeParams = PulseRegistrationTopicModel.serializers
        var status: String? = null
        var topicsList: List<String>? = null
        // Status sets bit 1 and the list bit 2; the model constructor rejects any total other than
        // 3.
        var decodedMask = 0

        var continueDecoding = true
        while (continueDecoding) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    status = composite.decodeStringElement(descriptor, 0)
                    decodedMask = decodedMask or 1
                }
                1 -> {
                    // The list decoded so far is passed as the previous value, so a repeated
                    // element receives it.
                    topicsList = composite.decodeSerializableElement(descriptor, 1, typeParams[1] as KSerializer<List<String>>, topicsList)
                    decodedMask = decodedMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)
        // An absent element leaves null here; the constructor's mask check throws before its
        // non-null assertions run.
        return PulseRegistrationTopicModel(decodedMask, status, topicsList)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PulseRegistrationTopicModel) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)

        // Both elements are always written in index order, so the output decodes back to mask 3.
        composite.encodeStringElement(descriptor, 0, value.status)
        composite.encodeSerializableElement(descriptor, 1, PulseRegistrationTopicModel.serializers[1] as KSerializer<List<String>>, value.topicsList)

        composite.endStructure(descriptor)
    }

    /**
     * The model is not generic, so no type-parameter serializers exist.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
