// Mirrors the serialization plugin's output, which relies on its internal helpers
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.presents.model

import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Serializer for Item2 under a serial name ending in Item, with ten required elements. Id, ImageId
 * and Revision are Ints, Unpublished is a Boolean, and the rest are Strings.
 */
object ItemSerializer : GeneratedSerializer<Item2> {
    override val descriptor: SerialDescriptor = run {
        // The count 10 must match the ten addElement calls, and declaration order fixes each index
        // used in deserialize, serialize and childSerializers.
        val elemDesc = PluginGeneratedSerialDescriptor("com.synotec.presents.data.api.model.JsonContent.Item", this, 10)
        elemDesc.addElement("Id", false)
        elemDesc.addElement("ImageFileName", false)
        elemDesc.addElement("ImageFolderName", false)
        elemDesc.addElement("ImageId", false)
        elemDesc.addElement("ImageUrl", false)
        elemDesc.addElement("ItemType", false)
        elemDesc.addElement("Name", false)
        elemDesc.addElement("Revision", false)
        elemDesc.addElement("Unpublished", false)
        elemDesc.addElement("Content", false)
        elemDesc
    }

    /**
     * Must stay aligned with the descriptor: position 8 is BooleanSerializer for Unpublished, and
     * positions 0, 3 and 7 are IntSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer, IntSerializer, StringSerializer, StringSerializer, StringSerializer, IntSerializer, BooleanSerializer, StringSerializer)

    /**
     * Unlike EventsSerializer, no serializer table sits among the locals, so localN always holds
     * element N.
     */
    override fun deserialize(decoder: Decoder): Item2 {
        var bitMask0 = 0

        var local0: Int? = null
        var local1: String? = null
        var local2: String? = null
        var local3: Int? = null
        var local4: String? = null
        var local5: String? = null
        var local6: String? = null
        var local7: Int? = null
        var local8: Boolean? = null
        var local9: String? = null
        // beginStructure is paired with the endStructure call after the loop, which runs before
        // the missing-field check.
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Loops until decodeElementIndex returns -1, and any index above 9 raises
            // UnknownFieldException. If a key appears twice, the later value replaces the earlier
            // one.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    local0 = input.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00000001
                }
                1 -> {
                    local1 = input.decodeStringElement(descriptor, 1)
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
                5 -> {
                    local5 = input.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_00100000
                }
                6 -> {
                    local6 = input.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_01000000
                }
                7 -> {
                    local7 = input.decodeIntElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000000_10000000
                }
                8 -> {
                    // Unpublished is read with decodeBooleanElement; it is the only element here
                    // that is neither Int nor String.
                    local8 = input.decodeBooleanElement(descriptor, 8)
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000001_00000000
                }
                9 -> {
                    local9 = input.decodeStringElement(descriptor, 9)
                    // Bit 9 is 512, and with bits 0 to 9 all set the mask totals 1023, which is
                    // 0x3ff.
                    bitMask0 = bitMask0 or 0b00000000_00000000_00000010_00000000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required
        if (1023 != (bitMask0 and 0x3ff)) {
            // Example: if Content and Unpublished are both missing, bitMask0 = 1023 - 512 - 256 =
            // 255. The check fails, and the exception receives 255 and 1023.
            throwMissingFieldException(bitMask0, 1023, descriptor)
        }
        // All ten bits are set here, so each !! holds; the arguments map local0..local9 to the ten
        // constructor parameters by name.
        return Item2(id = local0!!, imageFileName = local1!!, imageFolderName = local2!!, imageId = local3!!, imageUrl = local4!!, itemType = local5!!, name = local6!!, revision = local7!!, unpublished = local8!!, content = local9!!)
    }

    /**
     * Writes every element unconditionally in index order, so the output always carries all ten
     * keys.
     */
    override fun serialize(encoder: Encoder, value: Item2) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.imageFileName)
        output.encodeStringElement(descriptor, 2, value.imageFolderName)
        output.encodeIntElement(descriptor, 3, value.imageId)
        output.encodeStringElement(descriptor, 4, value.imageUrl)
        output.encodeStringElement(descriptor, 5, value.itemType)
        output.encodeStringElement(descriptor, 6, value.name)
        output.encodeIntElement(descriptor, 7, value.revision)
        output.encodeBooleanElement(descriptor, 8, value.unpublished)
        output.encodeStringElement(descriptor, 9, value.content)
        output.endStructure(descriptor)
    }

    /**
     * Item2 has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
