@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.push.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The pinpoint message history: the list under Messages.
 */
@Serializable(with = AmpMessagesResponseBodySerializer::class)
public data class AmpMessagesResponseBody(
    val messages: List<AmpMessageResponse>,
) {

    /**
     * Used by the serializer; fails when Messages was not decoded.
     */
    @OptIn(InternalSerializationApi::class)
    public constructor(seen1: Int, messages: List<AmpMessageResponse>?) : this(
        messages ?: throwMissingFieldException(seen1, 1, AmpMessagesResponseBodySerializer.descriptor).let { emptyList() },
    )

    public companion object {
        /** The serializers of the elements, in descriptor order. */
        public val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(AmpMessageResponseSerializer))
    }
}
