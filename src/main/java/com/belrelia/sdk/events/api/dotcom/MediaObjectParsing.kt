package com.belrelia.sdk.events.api.dotcom

import com.belrelia.sdk.api.optString
import com.belrelia.sdk.shared.models.AXSMediaType
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * Reads a venue's "media" object, keyed by media type code; each value is the image url or an
 * object holding it under "url". Unknown codes and entries without a url are skipped.
 */
internal fun JsonObject.getAsMediaList(): List<AXSMediaType> =
    entrySet().mapNotNull { (key, value) ->
        val type = AXSMediaType.Type.values().firstOrNull { it.code == key.toIntOrNull() } ?: return@mapNotNull null
        val url = when (value) {
            is JsonPrimitive -> value.asString
            is JsonObject -> value.optString("url")
            else -> null
        }
        url?.let { AXSMediaType(it, type) }
    }
