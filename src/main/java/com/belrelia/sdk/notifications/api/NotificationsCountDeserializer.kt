/*
 * Builds the unread-count response for Gson from the unreadCount field, using 0 when the helper
 * returns null.
 */
package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.notifications.api.legacy.NotificationsCountResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads the unread notification count; a missing count reads as none unread.
 */
internal class NotificationsCountDeserializer : JsonDeserializer<NotificationsCountResponse> {
    /**
     * The root must be a JSON object: a bare number such as 3 makes asJsonObject throw instead of
     * giving a count.
     */
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): NotificationsCountResponse =
        NotificationsCountResponse(unreadCount = root.asJsonObject.optInt("unreadCount") ?: 0)
}
