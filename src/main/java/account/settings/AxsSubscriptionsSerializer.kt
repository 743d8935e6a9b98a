/*
 * Reads and writes AxsSubscriptions as a two-element structure named "priceLevelDescription" and
 * "account_type". Decoding collects each element the decoder reports, records its bit in a mask,
 * and passes the values and the mask to the AxsSubscriptions decoding constructor, which throws if
 * either is missing. Encoding writes both lists in index order. The serializers come from
 * AxsSubscriptions.serializers, so nested entries go through PriceLevelDescriptionSerializer and
 * AccountTypeTopicsSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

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
import kotlinx.serialization.encoding.CompositeEncoder as CompositeEncoderImpl

internal object AxsSubscriptionsSerializer :
    GeneratedSerializer<AxsSubscriptions> {
    /**
     * The element order fixes the indices used below: 0 is priceLevels and 1 is accountType, and
     * both are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.synotec.source.axs.settings.AxsSubscriptions", this, 2)
            .apply {
                addElement("priceLevelDescription", false)
                // The accountType property is stored under the name "account_type".
                addElement("account_type", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = AxsSubscriptions.serializers
        return arrayOf(serializers[0], serializers[1])
    }

    override fun deserialize(decoder: Decoder): AxsSubscriptions {
        val serialDescriptor = this.descriptor
        val compositeDecoder = decoder.beginStructure(serialDescriptor)
        val serializers = AxsSubscriptions.serializers
        var priceLevels: List<PriceLevelDescription>? = null
        var accountType: List<AccountTypeTopics>? = null
        // Bit mask of the elements that were read.
        var seen = 0
        var complete = false

        while (!complete) {
            // Elements may arrive in any order. -1 ends the loop, and any index other than 0 or 1
            // raises UnknownFieldException.
            when (val index = compositeDecoder.decodeElementIndex(serialDescriptor)) {
                -1 -> complete = true
                0 -> {
                    // Sets bit 1. If the element appears twice, the list read earlier is passed as
                    // the previous value.
                    priceLevels = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        0,
                        serializers[0],
                        priceLevels,
                    ) as List<PriceLevelDescription>?
                    seen = seen or 1
                }
                1 -> {
                    // Sets bit 2. Each list entry is decoded by AccountTypeTopicsSerializer, so a
                    // nested entry missing a field fails here.
                    accountType = compositeDecoder.decodeSerializableElement(
                        serialDescriptor,
                        1,
                        serializers[1],
                        accountType,
                    ) as List<AccountTypeTopics>?
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before the object is built, so the missing-field check runs on
        // the complete mask.
        compositeDecoder.endStructure(serialDescriptor)

        // For example, input holding only "account_type" gives seen = 2, which the constructor
        // rejects.
        return AxsSubscriptions(seen, priceLevels, accountType)
    }

    override fun serialize(encoder: Encoder, value: AxsSubscriptions) {
        val serialDescriptor = this.descriptor
        val compositeEncoder = encoder.beginStructure(serialDescriptor) as CompositeEncoderImpl

        val axsSubscriptions = AxsSubscriptions.serializers

        // Both lists are always written, even when empty, because neither element has a default.
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            0,
            axsSubscriptions[0],
            value.priceLevels,
        )
        compositeEncoder.encodeSerializableElement(
            serialDescriptor,
            1,
            axsSubscriptions[1],
            value.accountType,
        )
        compositeEncoder.endStructure(serialDescriptor)
    }

    /**
     * AxsSubscriptions has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
