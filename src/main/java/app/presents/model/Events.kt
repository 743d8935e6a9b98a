// Uses the serialization plugin's internal list serializer
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.presents.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.IntSerializer

/**
 * Event with start and end times, each given both as a string and as a TimeWithOffset, plus item,
 * schedule and location ids.
 */
@Serializable
data class Events(
    val endTime: String,
    val endTimeWithOffset: TimeWithOffset,
    val id: Int,
    val itemId: Int,
    val locationIds: List<Int>,
    val revision: Int,
    val scheduleId: Int,
    val startTime: String,
    val startTimeWithOffset: TimeWithOffset
) : JsonContent() {
    companion object {
        /**
         * Indexed by element position. Only slot 4, locationIds, is non-null, because List<Int>
         * needs an ArrayListSerializer. EventsSerializer reads that slot directly, so moving it
         * breaks encoding and decoding.
         */
        internal val fieldSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ArrayListSerializer(IntSerializer),
            null,
            null,
            null,
            null
        )
    }
}
