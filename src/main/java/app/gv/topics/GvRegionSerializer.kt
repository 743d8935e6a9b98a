/*
 * Converts GvRegion values to and from a two-element structure: element 0 is a nullable region
 * string and element 1 is a topic_id string. The descriptor, childSerializers, deserialize and
 * serialize all use this same element order, so a new field must be added to each of them at the
 * same index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.gv.topics

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object GvRegionSerializer : GeneratedSerializer<GvRegion> {
    /**
     * Element indices follow the order of the addElement calls, so region is 0 and topic_id is 1.
     * Both are added with the optional flag set to false.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synotec.source.gvcore.usecase.GVRegionsTopicsUseCase.GvRegion", this, 2).apply {
            this.addElement("region", false)
            this.addElement("topic_id", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): GvRegion {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var notDone = true
        var _region: String? = null
        // Bit mask of the elements that were present in the input
        var seenFields = 0
        var index: Int
        var _topic_id: String? = null
        while (notDone) {
            // Elements may arrive in any order. An index of -1 ends the loop, and any index other
            // than 0, 1 or -1 raises UnknownFieldException.
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    // A null region in the input is accepted here, while topic_id is read as a
                    // plain non-nullable string.
                    _region = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, _region)
                    seenFields = seenFields or 1
                }
                1 -> {
                    _topic_id = compositeDecoder.decodeStringElement(descriptor, 1)
                    seenFields = seenFields or 2
                }
                -1 -> {
                    notDone = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // With both keys present, seenFields is 1 or 2 = 3. Input that has only topic_id gives 2
        // and leaves _region null.
        return GvRegion(seenFields, _region, _topic_id)
    }

    override fun serialize(encoder: Encoder, `value`: GvRegion) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer, `value`.region)
        compositeEncoder.encodeStringElement(descriptor, 1, `value`.topic_id)
        compositeEncoder.endStructure(descriptor)
    }
}
