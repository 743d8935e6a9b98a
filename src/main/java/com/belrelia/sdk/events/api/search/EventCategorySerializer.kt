package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.shared.models.AXSEventCategory
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Writes a category under the name the search API uses for it ("majorCategoryName"), the names
 * the deserializers of this package read back.
 */
internal class EventCategorySerializer : JsonSerializer<AXSEventCategory> {
    override fun serialize(src: AXSEventCategory, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(apiName(src))

    companion object {
        fun apiName(category: AXSEventCategory): String = when (category) {
            AXSEventCategory.Music -> "Music"
            AXSEventCategory.ArtsAndFamily -> "Arts & Family"
            AXSEventCategory.Sports -> "Sports"
        }

        /** The category an event's "majorCategory" name stands for; null for any other name. */
        fun fromApiName(name: String?): AXSEventCategory? = AXSEventCategory.entries.firstOrNull { apiName(it) == name }
    }
}
