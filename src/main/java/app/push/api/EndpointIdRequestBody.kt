@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.push.api

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Represents the request body when registering a device / endpoint
 */
@Serializable(with = EndpointIdRequestBodySerializer::class)
public data class EndpointIdRequestBody(
    val platform: String,
    val provider: String,
    val endpointId: String,
) {

    /**
     * Used by the serializer; fails when one of the three required fields was not decoded.
     */
    @OptIn(InternalSerializationApi::class)
    public constructor(
        seen1: Int,
        platform: String,
        provider: String,
        endpointId: String,
    ) : this(platform, provider, endpointId) {
        // 7 is bits 1, 2 and 4. For example, seen1 = 5 (platform and endpointid only) fails
        // because the provider bit 2 is missing.
        if (7 != (seen1 and 7)) {
            throwMissingFieldException(seen1, 7, EndpointIdRequestBodySerializer.descriptor)
        }
    }

    /**
     * Constructor that will use android and pinpoint as default names
     */
    public constructor(endpointId: String) : this("android", "pinpoint", endpointId)
}
