/*
 * Converts FontsConfig to and from a fixed 14-element structure for any kotlinx.serialization
 * format: the font list at index 0, then thirteen FontSize slots at indices 1 through 13, keyed by
 * the SerialName labels. The descriptor, childSerializers, deserialize and serialize all rely on
 * that same index order. The list serializer is read from FontsConfig.fontsSerializers. Decoding
 * builds the object only if all fourteen keys were present, and encoding always writes all
 * fourteen, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fonts

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FontsConfigSerializer : GeneratedSerializer<FontsConfig> {
  /**
   * These addElement calls fix the indices used by every when branch and encode call below, so
   * inserting or reordering one means renumbering both methods and the bit values.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.synotec.core.cms.ui.fonts.model.FontsConfig", this, 14).apply {
        addElement("fonts", false)
        addElement("Custom", false)
        addElement("H1", false)
        addElement("H2", false)
        addElement("H3", false)
        addElement("Title", false)
        addElement("Subtitle", false)
        addElement("Body 1", false)
        addElement("Body 2", false)
        addElement("CTA", false)
        addElement("Large CTA", false)
        addElement("Navigation", false)
        addElement("Input Text", false)
        addElement("Hint Text", false)
      }

  override
  /**
   * Returns one serializer per element in descriptor order. The style slots use the nullable
   * wrapper so that null is a legal element value, and the !! throws if slot 0 of fontsSerializers
   * is null.
   */
  fun childSerializers(): Array<KSerializer<*>> {
    val serializers = FontsConfig.fontsSerializers
    return arrayOf(serializers[0]!!, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable, FontSizeSerializer.nullable)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): FontsConfig {
    val descriptor = descriptor
    val serializers = FontsConfig.fontsSerializers
    // Element i sets bit 1 shl i, so the FontSize keys map to 2 through 8192 and a complete input
    // ORs to 16383. For example, input lacking only Hint Text ends at 8191.
    var seen: Int = 0
    var fonts: List<FontUrl>? = null
    var custom: FontSize? = null
    var h1: FontSize? = null
    var h2: FontSize? = null
    var h3: FontSize? = null
    var title: FontSize? = null
    var subtitle: FontSize? = null
    var body1: FontSize? = null
    var body2: FontSize? = null
    var cta: FontSize? = null
    var largeCTA: FontSize? = null
    var navigation: FontSize? = null
    var inputText: FontSize? = null
    var hintText: FontSize? = null
    val composite = decoder.beginStructure(descriptor)
    loop@while (true) {
      // Any index other than DECODE_DONE and 0 through 13, such as a decoder's signal for an
      // unrecognised key, ends decoding with UnknownFieldException.
      when (val index = composite.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break@loop
        0 -> {
          // The unchecked cast relies on slot 0 being the FontUrl list serializer; a repeated key
          // just sets the same bit again.
          fonts = composite.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<FontUrl>>, fonts)
          seen = seen or 1
        }
        1 -> {
          // A present key with a null value still sets its bit, so an explicit null passes the
          // required-element check while a missing key does not.
          custom = composite.decodeNullableSerializableElement(descriptor, 1, FontSizeSerializer, custom)
          seen = seen or 2
        }
        2 -> {
          h1 = composite.decodeNullableSerializableElement(descriptor, 2, FontSizeSerializer, h1)
          seen = seen or 4
        }
        3 -> {
          h2 = composite.decodeNullableSerializableElement(descriptor, 3, FontSizeSerializer, h2)
          seen = seen or 8
        }
        4 -> {
          h3 = composite.decodeNullableSerializableElement(descriptor, 4, FontSizeSerializer, h3)
          seen = seen or 16
        }
        5 -> {
          title = composite.decodeNullableSerializableElement(descriptor, 5, FontSizeSerializer, title)
          seen = seen or 32
        }
        6 -> {
          subtitle = composite.decodeNullableSerializableElement(descriptor, 6, FontSizeSerializer, subtitle)
          seen = seen or 64
        }
        7 -> {
          body1 = composite.decodeNullableSerializableElement(descriptor, 7, FontSizeSerializer, body1)
          seen = seen or 128
        }
        8 -> {
          body2 = composite.decodeNullableSerializableElement(descriptor, 8, FontSizeSerializer, body2)
          seen = seen or 256
        }
        9 -> {
          cta = composite.decodeNullableSerializableElement(descriptor, 9, FontSizeSerializer, cta)
          seen = seen or 512
        }
        10 -> {
          largeCTA = composite.decodeNullableSerializableElement(descriptor, 10, FontSizeSerializer, largeCTA)
          seen = seen or 1024
        }
        11 -> {
          navigation = composite.decodeNullableSerializableElement(descriptor, 11, FontSizeSerializer, navigation)
          seen = seen or 2048
        }
        12 -> {
          inputText = composite.decodeNullableSerializableElement(descriptor, 12, FontSizeSerializer, inputText)
          seen = seen or 4096
        }
        13 -> {
          hintText = composite.decodeNullableSerializableElement(descriptor, 13, FontSizeSerializer, hintText)
          seen = seen or 8192
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // All 14 elements are required, even the nullable ones
    if (16383 != (seen and 0x3fff)) {
      // Reports the elements whose bits are set in 16383 but not in seen; with seen at 8191 that
      // is Hint Text alone.
      throwMissingFieldException(seen, 16383, descriptor)
    }
    // After the mask check, fonts holds a decoded list, so its cast does not meet null; the style
    // values may still be null.
    return FontsConfig(fonts as List<FontUrl>, custom, h1, h2, h3, title, subtitle, body1, body2, cta, largeCTA, navigation, inputText, hintText)
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: FontsConfig) {
    val descriptor = descriptor
    // Writes all 14 elements in index order without skipping nulls, so every key the decoder
    // requires appears in the output.
    val composite = encoder.beginStructure(descriptor)
    val serializers = FontsConfig.fontsSerializers
    composite.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<FontUrl>>, value.fonts)
    composite.encodeNullableSerializableElement(descriptor, 1, FontSizeSerializer, value.custom)
    composite.encodeNullableSerializableElement(descriptor, 2, FontSizeSerializer, value.h1)
    composite.encodeNullableSerializableElement(descriptor, 3, FontSizeSerializer, value.h2)
    composite.encodeNullableSerializableElement(descriptor, 4, FontSizeSerializer, value.h3)
    composite.encodeNullableSerializableElement(descriptor, 5, FontSizeSerializer, value.title)
    composite.encodeNullableSerializableElement(descriptor, 6, FontSizeSerializer, value.subtitle)
    composite.encodeNullableSerializableElement(descriptor, 7, FontSizeSerializer, value.body1)
    composite.encodeNullableSerializableElement(descriptor, 8, FontSizeSerializer, value.body2)
    composite.encodeNullableSerializableElement(descriptor, 9, FontSizeSerializer, value.cta)
    composite.encodeNullableSerializableElement(descriptor, 10, FontSizeSerializer, value.largeCTA)
    composite.encodeNullableSerializableElement(descriptor, 11, FontSizeSerializer, value.navigation)
    composite.encodeNullableSerializableElement(descriptor, 12, FontSizeSerializer, value.inputText)
    composite.encodeNullableSerializableElement(descriptor, 13, FontSizeSerializer, value.hintText)
    composite.endStructure(descriptor)
  }

  /**
   * FontsConfig has no type parameters, so there are none to supply.
   */
  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
