package com.belrelia.sdk.events.api.search

import com.belrelia.sdk.api.optInt
import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSMediaLink
import com.belrelia.sdk.shared.models.AXSMediaType
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Reads the images of a "media" array: each entry is an object with a "mediaTypeId" and a "url".
 * Entries whose type is not an image type (links, unknown codes) or that lack a url are skipped.
 */
internal fun getAsMediaList(media: JsonArray?): List<AXSMediaType> =
    media.orEmpty().mapNotNull { entry ->
        val code = entry.optInt("mediaTypeId") ?: return@mapNotNull null
        val type = AXSMediaType.Type.values().firstOrNull { it.code == code } ?: return@mapNotNull null
        entry.optString("url")?.let { AXSMediaType(it, type) }
    }

/**
 * Reads the social and video links of the same "media" array; image entries are skipped.
 */
internal fun getAsLinkList(media: JsonArray?): List<AXSMediaLink> =
    media.orEmpty().mapNotNull { entry ->
        val type = entry.optInt("mediaTypeId")?.let { AXSMediaLink.Type.fromCode(it) } ?: return@mapNotNull null
        entry.optString("url")?.let { AXSMediaLink(it, type) }
    }

private fun JsonArray?.orEmpty(): List<JsonObject> =
    this?.mapNotNull { it as? JsonObject } ?: listOf()
