// Mirrors the serialization plugin's output, which relies on its internal helpers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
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
 * Serializer for Events with nine required elements whose PascalCase wire keys are declared below.
 * The two TimeWithOffset elements delegate to TimeWithOffsetSerializer, and LocationIds uses the
 * list serializer kept in Events.fieldSerializers.
 */
object EventsSerializer : GeneratedSerializer<Events> {
    override val descriptor: SerialDescriptor = run {
        // The count 9 must match the addElement calls, and declaration order fixes each element's
        // index in deserialize and serialize.
        val elemDesc = PluginGeneratedSerialDescriptor("com.synotec.presents.data.api.model.JsonContent.Events", this, 9)
        elemDesc.addElement("EndTime", false)
        elemDesc.addElement("EndTimeWithOffset", false)
        elemDesc.addElement("Id", false)
        elemDesc.addElement("ItemId", false)
        elemDesc.addElement("LocationIds", false)
        elemDesc.addElement("Revision", false)
        elemDesc.addElement("ScheduleId", false)
        elemDesc.addElement("StartTime", false)
        elemDesc.addElement("StartTimeWithOffset", false)
        elemDesc
    }

    /**
     * Entry 4 is read from Events.fieldSerializers with !!, so this throws if that slot is ever
     * null. The other entries follow descriptor order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, TimeWithOffsetSerializer, IntSerializer, IntSerializer, Events.fieldSerializers[4]!!, IntSerializer, IntSerializer, StringSerializer, TimeWithOffsetSerializer)

    override fun deserialize(decoder: Decoder): Events {
        var bitMask0 = 0

        var local0: String? = null
        var local1: TimeWithOffset? = null
        var local2: Int? = null
        var local3: Int? = null
        var local4: List<Int>? = null
        // local5 holds the field serializer table rather than a decoded value. From index 5
        // onwards, each element therefore lands in the local one number higher: Revision goes to
        // local6, ScheduleId to local7, and so on.
        val local5 = Events.fieldSerializers
        var local6: Int? = null
        var local7: Int? = null
        var local8: String? = null
        var local9: TimeWithOffset? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 ends the loop, and indices above 8 raise UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000001
                }
                1 -> {
                    // The previous value, null on first sight, is passed back in, so a repeated
                    // EndTimeWithOffset key is handed the earlier result. The same holds for
                    // elements 4 and 8.
                    local1 = input.decodeSerializableElement(descriptor, 1, TimeWithOffsetSerializer, local1)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000010
                }
                2 -> {
                    local2 = input.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000100
                }
                3 -> {
                    local3 = input.decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00001000
                }
                4 -> {
                    // Unchecked cast of the table entry to KSerializer<List<Int>>; it relies on
                    // slot 4 holding ArrayListSerializer(IntSerializer).
                    local4 = input.decodeSerializableElement(descriptor, 4, local5[4] as KSerializer<List<Int>>, local4)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00010000
                }
                5 -> {
                    local6 = input.decodeIntElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00100000
                }
                6 -> {
                    local7 = input.decodeIntElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_01000000
                }
                7 -> {
                    local8 = input.decodeStringElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_10000000
                }
                8 -> {
                    local9 = input.decodeSerializableElement(descriptor, 8, TimeWithOffsetSerializer, local9)
                    // Bit 8 is 256, the ninth and highest bit, so a complete object ends with
                    // bitMask0 = 511.
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000001_00000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required
        if (511 != (bitMask0 and 0x1ff)) {
            // Example: if LocationIds is absent, bit 4 (16) stays clear and bitMask0 is 511 - 16 =
            // 495. Since 495 and 0x1ff is not 511, the missing-field exception is raised.
            throwMissingFieldException(bitMask0, 511, descriptor)
        }
        // All nine bits are set at this point, so each !! holds. Revision reads local6 and
        // scheduleId reads local7 because of the shifted numbering.
        return Events(endTime = local0!!, endTimeWithOffset = local1!!, id = local2!!, itemId = local3!!, locationIds = local4!!, revision = local6!!, scheduleId = local7!!, startTime = local8!!, startTimeWithOffset = local9!!)
    }

    /**
     * Writes every element in index order without omitting any, using the same fieldSerializers
     * entry as deserialize for LocationIds.
     */
    override fun serialize(encoder: Encoder, value: Events) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.endTime)
        output.encodeSerializableElement(descriptor, 1, TimeWithOffsetSerializer, value.endTimeWithOffset)
        output.encodeIntElement(descriptor, 2, value.id)
        output.encodeIntElement(descriptor, 3, value.itemId)
        output.encodeSerializableElement(descriptor, 4, Events.fieldSerializers[4] as KSerializer<List<Int>>, value.locationIds)
        output.encodeIntElement(descriptor, 5, value.revision)
        output.encodeIntElement(descriptor, 6, value.scheduleId)
        output.encodeStringElement(descriptor, 7, value.startTime)
        output.encodeSerializableElement(descriptor, 8, TimeWithOffsetSerializer, value.startTimeWithOffset)
        output.endStructure(descriptor)
    }

    /**
     * Events is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
