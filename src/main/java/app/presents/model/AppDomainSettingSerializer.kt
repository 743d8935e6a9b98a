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
 * Hand-written serializer for AppDomainSetting; its wire keys Id, Name and Value are capitalised,
 * unlike the Kotlin properties.
 */
object AppDomainSettingSerializer : GeneratedSerializer<AppDomainSetting> {
    /**
     * The element count 3 must equal the number of addElement calls. Each element's position is
     * the index used by deserialize and serialize, and false marks every element as non-optional.
     */
    override val descriptor: SerialDescriptor = run {
        val elemDesc = PluginGeneratedSerialDescriptor("com.synotec.presents.data.api.model.JsonContent.AppDomainSetting", this, 3)
        elemDesc.addElement("Id", false)
        elemDesc.addElement("Name", false)
        elemDesc.addElement("Value", false)
        elemDesc
    }

    /**
     * Lists one serializer per element in descriptor index order: Int for Id, then String for Name
     * and Value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, StringSerializer, StringSerializer)

    /**
     * Reads elements in whatever order the input gives them and records each one as a bit in
     * bitMask0. The object is built only once all three bits are set.
     */
    override fun deserialize(decoder: Decoder): AppDomainSetting {
        var bitMask0 = 0

        var local0: Int? = null
        var local1: String? = null
        var local2: String? = null
        val input = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // decodeElementIndex returns -1 when the structure has no more elements, and any index
            // outside 0..2 raises UnknownFieldException. A repeated key overwrites the earlier
            // local.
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
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every element is required
        if (7 != (bitMask0 and 7)) {
            // Example: input without Value leaves bitMask0 = 0b011 = 3. Since 3 and 7 is 3, not 7,
            // the exception is built from mask 3 against the required mask 7.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }
        // The mask check above proved that every local was assigned, so none of these !!
        // assertions can throw.
        return AppDomainSetting(id = local0!!, name = local1!!, value = local2!!)
    }

    /**
     * Always writes all three elements, in index order.
     */
    override fun serialize(encoder: Encoder, value: AppDomainSetting) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.id)
        output.encodeStringElement(descriptor, 1, value.name)
        output.encodeStringElement(descriptor, 2, value.value)
        output.endStructure(descriptor)
    }

    /**
     * AppDomainSetting is not generic, so there are no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
