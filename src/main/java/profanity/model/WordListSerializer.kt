/*
 * Encodes and decodes WordList as a structure with one required element, words, at index 0. Both
 * directions take the list serializer from childSerializers, which copies it from WordList's
 * companion array, and cast it to a string-list serializer. Decoding reads element indices until
 * the decoder reports the end, then builds the WordList. The file-level suppressions and opt-ins
 * allow use of internal serialization types such as GeneratedSerializer and
 * PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package profanity.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object WordListSerializer : GeneratedSerializer<WordList> {
    /**
     * The serial name keeps the com.synotec.core package, so encoded forms stay tied to that name
     * rather than to profanity.model.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.synotec.core.profanity.model.WordList", this, 1).apply {
        // false marks words as not optional, so deserialize throws when it is absent.
        addElement("words", false)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: WordList) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeSerializableElement(descriptor, 0, childSerializers()[0] as KSerializer<List<String>>, value.words)
        compositeEncoder.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): WordList {
        val compositeDecoder = decoder.beginStructure(descriptor)
        var words__ = null as List<String>?
        loop@ while (true) {
            // Elements arrive in whatever order the format gives them; -1 is
            // CompositeDecoder.DECODE_DONE and ends the loop, and any other index is unknown.
            val idx = compositeDecoder.decodeElementIndex(descriptor)
            when (idx) {
                -1 -> break@loop
                0 -> words__ = compositeDecoder.decodeSerializableElement(descriptor, 0, childSerializers()[0] as KSerializer<List<String>>, words__)
                else -> throw UnknownFieldException(idx)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // If words never appeared, words__ stays null and MissingFieldException names the field
        // and the serial name.
        return WordList(
            words = words__ ?: throw MissingFieldException(listOf("words"), descriptor.serialName)
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        WordList.childSerializers[0]
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
