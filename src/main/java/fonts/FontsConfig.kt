/*
 * Groups a list of font URLs with thirteen optional text styles, each a FontSize whose serial key
 * is set by SerialName, spaces included.
 */
package fonts

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

@kotlinx.serialization.Serializable
data class FontsConfig(
  val fonts: List<FontUrl>,
  @kotlinx.serialization.SerialName(value = "Custom")
  val custom: FontSize?,
  @kotlinx.serialization.SerialName(value = "H1")
  val h1: FontSize?,
  @kotlinx.serialization.SerialName(value = "H2")
  val h2: FontSize?,
  @kotlinx.serialization.SerialName(value = "H3")
  val h3: FontSize?,
  @kotlinx.serialization.SerialName(value = "Title")
  val title: FontSize?,
  @kotlinx.serialization.SerialName(value = "Subtitle")
  val subtitle: FontSize?,
  @kotlinx.serialization.SerialName(value = "Body 1")
  val body1: FontSize?,
  @kotlinx.serialization.SerialName(value = "Body 2")
  val body2: FontSize?,
  @kotlinx.serialization.SerialName(value = "CTA")
  val cta: FontSize?,
  @kotlinx.serialization.SerialName(value = "Large CTA")
  val largeCTA: FontSize?,
  @kotlinx.serialization.SerialName(value = "Navigation")
  val navigation: FontSize?,
  @kotlinx.serialization.SerialName(value = "Input Text")
  val inputText: FontSize?,
  @kotlinx.serialization.SerialName(value = "Hint Text")
  val hintText: FontSize?,
) {
  companion object {
    /**
     * Has one slot per property in declaration order, 14 in all. Slot 0 holds the list serializer
     * for fonts and every other slot is null, since FontsConfigSerializer uses FontSizeSerializer
     * directly for those. childSerializers, deserialize and serialize all read slot 0 from here.
     */
    @kotlin.jvm.JvmField
    val fontsSerializers: Array<KSerializer<*>?> = arrayOf(
      ListSerializer(FontUrlSerializer), 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null, 
      null
    )
  }

}
