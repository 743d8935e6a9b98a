/*
 * Wraps a string list as one serializable value, encoded and decoded by WordListSerializer.
 */
package profanity.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = WordListSerializer::class)
public data class WordList(
    public val words: List<String>,
) {
    /**
     * WordListSerializer reads index 0 here, matching descriptor element 0.
     */
    public companion object {
        // Serializers for the properties, in declaration order.
        internal val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(String.serializer()))
    }
}
