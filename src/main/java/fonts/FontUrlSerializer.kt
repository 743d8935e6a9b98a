/*
 * Converts FontUrl to and from a two-element structure of strings for any kotlinx.serialization
 * format, with name at index 0 and url at index 1. deserialize loops over the elements in whatever
 * order the decoder reports them, storing each value and marking it in a bitmask. It builds the
 * object only when both were seen. serialize writes both elements in index order. Both methods
 * must pair beginStructure with endStructure around the elements.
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
object FontUrlSerializer : GeneratedSerializer<FontUrl> {
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synotec.core.cms.ui.fonts.model.FontUrl", this, 2).apply {
        addElement("name", false)
        addElement("url", false)
      }

  override
  fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

  override fun deserialize(decoder: Decoder): FontUrl {
    val descriptor = descriptor
    // Bit 1 is name and bit 2 is url; input with only name leaves 1, and 1 and 3 is not 3, so the
    // check below throws.
    var seen: Int = 0
    var name: String? = null
    var url: String? = null
    val composite = decoder.beginStructure(descriptor)
    loop@while (true) {
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          name = composite.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          url = composite.decodeStringElement(descriptor, 1)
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
    // Both casts hold because each bit is set only after a decoded String has been stored in its
    // variable.
    return FontUrl(name as String, url as String)
  }

  override fun serialize(encoder: Encoder, value: FontUrl) {
    val descriptor = descriptor
    val composite = encoder.beginStructure(descriptor)
    composite.encodeStringElement(descriptor, 0, value.name)
    composite.encodeStringElement(descriptor, 1, value.url)
    composite.endStructure(descriptor)
  }

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
