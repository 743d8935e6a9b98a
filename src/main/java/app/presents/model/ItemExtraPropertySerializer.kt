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
 * Serializer for ItemExtraProperty with five required elements. The all-present mask is 0x1f = 31.
 */
object ItemExtraPropertySerializer : GeneratedSerializer<ItemExtraProperty> {
    override val descriptor: SerialDescriptor = run {
        // The count 5 must equal the number of addElement calls below.
        val elemDesc = PluginGeneratedSerialDescriptor("com.synotec.presents.data.api.model.JsonContent.ItemExtraProperty", this, 5)
        // Element names are the capitalised wire keys. Passing false marks each element as
        // required.
        elemDesc.addElement("Id", false)
        elemDesc.addElement("ItemId", false)
        elemDesc.addElement("PropertyName", false)
        elemDesc.addElement("Revision", false)
        elemDesc.addElement("Value", false)
        elemDesc
    }

    /**
     * The order follows the element indices: Id, ItemId and Revision are Ints, while PropertyName
     * and Value are Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer, StringSerializer, IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): ItemExtraProperty {
        // Bit i is set once element i has been read.
        var bitMask0 = 0

        var local0: Int? = null
        var local1: Int? = null
        var local2: String? = null
        var local3: Int? = null
        var local4: String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 ends the loop. Any index outside 0..4 throws, and a repeated key overwrites the
            // earlier value.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = input.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000001
                }
                1 -> {
                    local1 = input.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000010
                }
                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000100
                }
                3 -> {
                    local3 = input.decodeIntElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00001000
                }
                4 -> {
                    local4 = input.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00010000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required
        if (31 != (bitMask0 and 0x1f)) {
            // For example, if Value (bit 4, value 16) is missing, the mask is 15.
            throwMissingFieldException(bitMask0, 31, descriptor)
        }
        // Every !! is safe after the mask check.
        return ItemExtraProperty(id = local0!!, itemId = local1!!, propertyName = local2!!, revision = local3!!, value = local4!!)
    }

    override fun serialize(encoder: Encoder, value: ItemExtraProperty) {
        val output = encoder.beginStructure(descriptor)
        // The write order follows the element indices.
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeIntElement(descriptor, 1, value.itemId)
        output.encodeStringElement(descriptor, 2, value.propertyName)
        output.encodeIntElement(descriptor, 3, value.revision)
        output.encodeStringElement(descriptor, 4, value.value)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
