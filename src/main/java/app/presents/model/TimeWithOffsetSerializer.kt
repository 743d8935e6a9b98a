// Mirrors the serialization plugin's output, which relies on its internal helpers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.presents.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for TimeWithOffset, used by EventsSerializer for both the start and end offset
 * fields. Its two required elements are DateTime and OffsetMinutes.
 */
object TimeWithOffsetSerializer : GeneratedSerializer<TimeWithOffset> {
    override val descriptor: SerialDescriptor = run {
        // The count 2 must match the two addElement calls; DateTime is index 0 and OffsetMinutes
        // is index 1.
        val elemDesc = PluginGeneratedSerialDescriptor("com.synotec.presents.data.api.model.JsonContent.Events.TimeWithOffset", this, 2)
        elemDesc.addElement("DateTime", false)
        elemDesc.addElement("OffsetMinutes", false)
        elemDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, IntSerializer)

    /**
     * Reads the two elements in any order, setting bit 0 for DateTime and bit 1 for OffsetMinutes.
     */
    override fun deserialize(decoder: Decoder): TimeWithOffset {
        var bitMask0 = 0

        var local0: String? = null
        var local1: Int? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 ends the loop, and any index other than 0 or 1 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000001
                }
                1 -> {
                    local1 = input.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000010
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required
        if (3 != (bitMask0 and 3)) {
            // Example: an object with only DateTime gives bitMask0 = 1. Since 1 and 3 is not 3,
            // the missing-field exception is raised with mask 1 against 3.
            throwMissingFieldException(bitMask0, 3, descriptor)
        }
        // Both bits are set, so the !! assertions hold.
        return TimeWithOffset(dateTime = local0!!, offsetMinutes = local1!!)
    }

    /**
     * Writes both elements in index order, the string first and then the int.
     */
    override fun serialize(encoder: Encoder, value: TimeWithOffset) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.dateTime)
        output.encodeIntElement(descriptor, 1, value.offsetMinutes)
        output.endStructure(descriptor)
    }

    /**
     * Not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
