/*
 * Turns one JSON object of the inbox into an AXSInboxNotification for Gson, reading every field
 * through the opt helpers. Where a helper returns null, content id, title, data, read and
 * shownInbox fall back to empty or false and the target code falls back to 0, while all other text
 * fields stay null.
 */
package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.api.optBoolean
import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.models.AXSNotificationTarget
import com.belrelia.sdk.shared.models.AXSTime
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads one inbox notification. A missing content id, title or data reads as empty; an unknown
 * or missing target code opens the home screen; a notification not marked read counts as unread.
 */
internal class NotificationDeserializer : JsonDeserializer<AXSInboxNotification> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSInboxNotification {
        // asJsonObject throws when the element is an array, a primitive or JSON null, and nothing
        // here catches it, so one malformed entry fails the whole read.
        val obj = root.asJsonObject
        // Both times are wrapped in AXSTime even when their string is absent, so AXSTime decides
        // what a missing expiration or creation time means; likewise fromCode decides which target
        // code 0 or any other unmatched code maps to.
        return AXSInboxNotification(
            campaignId = obj.optString("campaignId"),
            externalCampaignId = obj.optString("externalCampaignId"),
            activityId = obj.optString("activityId"),
            externalActivityId = obj.optString("externalActivityId"),
            contentId = obj.optString("contentId") ?: "",
            externalContentId = obj.optString("externalContentId"),
            expiration = AXSTime(obj.optString("expiration")),
            title = obj.optString("title") ?: "",
            subtitle = obj.optString("subtitle"),
            image = obj.optString("image"),
            message = obj.optString("message"),
            data = obj.optString("data") ?: "",
            cta = obj.optString("cta"),
            type = AXSNotificationTarget.fromCode(obj.optInt("type") ?: 0),
            createdAt = AXSTime(obj.optString("createdAt")),
            read = obj.optBoolean("read") ?: false,
            shownInbox = obj.optBoolean("shownInbox") ?: false,
            tags = obj.optString("tags"),
        )
    }
}
