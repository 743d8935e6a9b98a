@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.push.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * One message of the pinpoint message history. Message, NavigatePath and CtaText may be absent.
 */
@Serializable(with = AmpMessageResponseSerializer::class)
public data class AmpMessageResponse(
    val id: String,
    val appDomainId: Int,
    val title: String,
    val message: String? = null,
    val navigatePath: String? = null,
    val dateSent: String,
    val type: String,
    val group: String,
    val ctaText: String? = null,
) {

    /**
     * Used by the serializer; fails when a required field was not decoded. 231 holds the bits of
     * id, AppDomainId, Title, DateSent, Type and Group.
     */
    @OptIn(InternalSerializationApi::class)
    public constructor(
        seen1: Int,
        id: String?,
        appDomainId: Int,
        title: String?,
        message: String?,
        navigatePath: String?,
        dateSent: String?,
        type: String?,
        group: String?,
        ctaText: String?,
    ) : this(
        checkSeen(seen1, 231).let { id!! },
        appDomainId,
        title!!,
        if (seen1 and 8 == 0) null else message,
        if (seen1 and 16 == 0) null else navigatePath,
        dateSent!!,
        type!!,
        group!!,
        if (seen1 and 256 == 0) null else ctaText,
    )

    private companion object {
        @OptIn(InternalSerializationApi::class)
        fun checkSeen(seen: Int, required: Int) {
            if (required != (seen and required)) {
                throwMissingFieldException(seen, required, AmpMessageResponseSerializer.descriptor)
            }
        }
    }
}
