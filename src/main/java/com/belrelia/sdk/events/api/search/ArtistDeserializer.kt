/*
 * Gson deserializer that builds an AXSArtist from a performer JSON object. It takes media and
 * links from the same media array, picks the major and minor category from the first
 * categoriesFull entry, and reads the en-US bio from bioLocalized. Other fields come through
 * nullable opt helpers, with defaults for id, title and the valid event count.
 */
package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSMinorCategory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ArtistDeserializer : JsonDeserializer<AXSArtist> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSArtist {
        val obj = root.asJsonObject
        val media = getAsMediaList(obj.optJsonArray("media"))
        // categoriesFull must be present as an array or this line throws; an empty array makes
        // category null, so both category lookups below see null.
        val category = obj["categoriesFull"].asJsonArray.takeIf { it.size() > 0 }
        val firstCategory = category?.get(0)?.asJsonObject
        val majorCategory = firstCategory?.optString("majorCategoryName")
        // Only the first category entry counts. Any name other than Music or Arts & Family falls
        // to Sports, and so does having no category at all; for example, "Theater" maps to Sports.
        val mainCategory = when (majorCategory) {
            "Music" -> AXSEventCategory.Music
            "Arts & Family" -> AXSEventCategory.ArtsAndFamily
            else -> AXSEventCategory.Sports
        }
        // A missing first category or minorCategoryId leaves minorCategory null without calling
        // fromCode.
        val minorCategory = firstCategory?.optInt("minorCategoryId")?.toInt()?.let { AXSMinorCategory.fromCode(it) }
        // numValidEvents defaults to 0 when the key is absent.
        return AXSArtist(
            id = obj.optString("performerId") ?: "",
            title = obj.optString("performerTitle") ?: "",
            url = obj.optString("performerURL"),
            bio = obj.optJsonObject("bioLocalized")?.optString("en-US"),
            media = media,
            links = getAsLinkList(obj.optJsonArray("media")),
            category = mainCategory,
            minorCategory = minorCategory,
            numValidEvents = obj.optInt("numValidEvents")?.toInt() ?: 0,
        )
    }
}
