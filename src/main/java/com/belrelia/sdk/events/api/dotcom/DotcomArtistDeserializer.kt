/*
 * Gson adapter that turns one dotcom performer object into an AXSArtist. Id and title default to
 * empty text, the event count to 0 and the media and fan club lists to empty, while other missing
 * strings stay null; media is read from a "media" object rather than an array.
 */
package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.api.optJsonArray
import com.belrelia.sdk.api.optJsonObject
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSArtist
import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.AXSFanClub
import com.belrelia.sdk.shared.models.AXSMinorCategory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a performer of the dotcom API. Its fan clubs are handed back to the context, so the
 * adapter registered for AXSFanClub reads them; an unknown major category counts as Sports, as in
 * the search API.
 */
internal class DotcomArtistDeserializer : JsonDeserializer<AXSArtist> {
    override fun deserialize(root: JsonElement, typeOfT: Type?, context: JsonDeserializationContext): AXSArtist {
        // asJsonObject throws when the element is not a JSON object.
        val obj = root.asJsonObject
        // The category match is exact and case-sensitive: "music" or a missing value both become
        // Sports. A minor category is looked up only when "minorCategoryId" is present; otherwise
        // it stays null.
        return AXSArtist(
            id = obj.optString("performerId") ?: "",
            title = obj.optString("title") ?: "",
            url = obj.optString("url"),
            bio = obj.optString("bio"),
            media = obj.optJsonObject("media")?.getAsMediaList() ?: listOf(),
            category = when (obj.optString("majorCategory")) {
                "Music" -> AXSEventCategory.Music
                "Arts & Family" -> AXSEventCategory.ArtsAndFamily
                else -> AXSEventCategory.Sports
            },
            minorCategory = obj.optInt("minorCategoryId")?.let { AXSMinorCategory.fromCode(it) },
            numValidEvents = obj.optInt("numValidEvents") ?: 0,
            city = obj.optString("city"),
            state = obj.optString("state"),
            country = obj.optString("country"),
            fanClubs = obj.optJsonArray("fanClubs")
                ?.map { context.deserialize<AXSFanClub>(it, AXSFanClub::class.java) }
                ?: listOf(),
        )
    }
}
