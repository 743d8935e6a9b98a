/*
 * Converts FontSize to and from a two-element structure for any kotlinx.serialization format, with
 * a string name at index 0 and an integer size at index 1. The descriptor fixes those indices and
 * marks both as required. childSerializers supplies the matching element serializers. deserialize
 * and serialize read or write the elements between beginStructure and endStructure, and decoding
 * accepts the elements in whatever order the decoder yields them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fonts

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FontSizeSerializer : GeneratedSerializer<FontSize> {
  /**
   * Passing this lets the descriptor take its element descriptors from childSerializers, so the
   * order there must match the addElement calls.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synotec.core.cms.ui.fonts.model.FontSize", this, 2).apply {
        addElement("name", false)
        addElement("size", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer())

  override fun deserialize(decoder: Decoder): FontSize {
    val descriptor = descriptor
    // The starting 0 only initialises the variable; the mask check below means a FontSize is never
    // built from it unless a size was decoded.
    var size: Int = 0
    var name: String? = null
    // Bit 1 marks name and bit 2 marks size; input holding only size ends at 2, and 2 and 3 is not
    // 3, so decoding fails below.
    var seen: Int = 0
    val composite = decoder.beginStructure(descriptor)
    loop@while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          name = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          size = composite.decodeIntElement(descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // Both elements are required
    if (3 != (seen and 3)) {
      throwMissingFieldException(seen, 3, descriptor)
    }
    return FontSize(name as String, size)
  }

  override fun serialize(encoder: Encoder, value: FontSize) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.name)
    composite.encodeIntElement(descriptor, 1, value.size)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
