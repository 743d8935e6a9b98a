/*
 * Describes one price level: a keyword, an optional event id and a list of topic ids. It supplies
 * the checking constructor and the stored list serializer that PriceLevelDescriptionSerializer
 * uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package account.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.createMarkedEnumSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer

@Serializable(with = PriceLevelDescriptionSerializer::class)
internal data class PriceLevelDescription(
    val keyword: String,

    val eventId: String? = null,

    val topicIds: List<String>,
) {
    // Decoding constructor: keyword and topicIds are required, eventId is optional.
    constructor(seen: Int, keyword: String?, eventId: String?, topicIds: List<String>?) : this(
        kotlin.run {
            // Mask 5 is bit 1 (keyword) plus bit 4 (topicIds) and leaves out bit 2 (eventId). So
            // seen = 5 passes, while seen = 3 throws because topicIds is absent. When bit 2 is
            // clear, eventId is set to null whatever was passed.
            if (5 != (seen and 5)) {
                throwMissingFieldException(seen, 5, PriceLevelDescriptionSerializer.descriptor)
            }
            keyword as String
        },
        if ((seen and 2) == 0) null else eventId,
        topicIds as List<String>,
    )

    companion object {
        // Only the topic list has a stored serializer. The null slots for keyword and eventId are
        // covered by string serializers written directly in PriceLevelDescriptionSerializer.
        @JvmField
        val serializers: Array<KSerializer<Any>?> =
            arrayOf(null, null, ArrayListSerializer(StringSerializer) as KSerializer<Any>)
    }
}
