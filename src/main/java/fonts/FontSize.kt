/*
 * Holds a named integer size, serialized as the elements name and size.
 */
package fonts

@kotlinx.serialization.Serializable
data class FontSize(val name: String, val size: Int)
