/*
 * Reads and writes AccountTypeTopics as a two-element structure named "value" and
 * "hidden_topic_ids". Decoding loops over the element indices the decoder reports and keeps each
 * decoded value. It also builds a bit mask of which elements arrived and hands both to the
 * AccountTypeTopics decoding constructor, which rejects a missing element. Encoding writes both
 * elements in index order with the same serializers from AccountTypeTopics.serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder as CompositeEncoderImpl

internal object AccountTypeTopicsSerializer :
    GeneratedSerializer<AccountTypeTopics> {
    /**
     * The order of addElement calls fixes the indices used below: 0 is value and 1 is topicIds.
     * The false flag marks each element as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.axs.settings.AccountTypeTopics", this, 2)
            .apply {
                addElement("value", false)
                // The topicIds property is stored under the name "hidden_topic_ids".
                addElement("hidden_topic_ids", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val kSerializerArr = AccountTypeTopics.serializers
        return arrayOf(kSerializerArr[0], kSerializerArr[1])
    }

    override fun deserialize(decoder: Decoder): AccountTypeTopics {

        val serialDescriptor = this.descriptor
        val accountTypeTopics: CompositeDecoder = decoder.beginStructure(serialDescriptor)
        val kSerializerArr = AccountTypeTopics.serializers

        var accountType: AccountType? = null
        var topicIds: List<String>? = null
        // Bit mask of the elements that were read.
        var seen = 0

        var complete = false
        while (!complete) {
            // The decoder may report elements in any order, and -1 means this structure has no
            // more elements.
            val index: Int = accountTypeTopics.decodeElementIndex(serialDescriptor)

            when (index) {
                -1 -> complete = true
                0 -> {
                    // The value read so far is passed as the previous value, which the element
                    // serializer may use if the same element appears twice.
                    accountType = accountTypeTopics.decodeSerializableElement(
                        serialDescriptor,
                        0,
                        kSerializerArr[0],
                        accountType,
                    ) as AccountType?
                    seen = seen or 1
                }
                1 -> {
                    topicIds = accountTypeTopics.decodeSerializableElement(
                        serialDescriptor,
                        1,
                        kSerializerArr[1],
                        topicIds,
                    ) as List<String>?
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is ended only after the loop has consumed every element of this object.
        accountTypeTopics.endStructure(serialDescriptor)

        // Missing elements are reported here, by the constructor, not inside the loop. An input
        // with only "value" gives seen = 1 and throws.
        return AccountTypeTopics(seen, accountType, topicIds)
    }

    override fun serialize(encoder: Encoder, value: AccountTypeTopics) {

        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor) as CompositeEncoderImpl

        val kSerializerArr = AccountTypeTopics.serializers

        // Both elements are always written, because neither has a default to skip.
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            0,
            kSerializerArr[0],
            value.value,
        )
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            1,
            kSerializerArr[1],
            value.topicIds,
        )
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * AccountTypeTopics has no type parameters, so there are no serializers to return.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
