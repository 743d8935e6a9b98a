/*
 * Holds a font name paired with a URL string, both serialized as required elements.
 */
package fonts

@kotlinx.serialization.Serializable
data class FontUrl(val name: String, val url: String)
