package com.belrelia.sdk.events.managers

import android.content.Context
import androidx.annotation.RawRes
import com.google.gson.Gson

/**
 * Reads the in-app url patterns from a raw resource holding a JSON array of regular expressions;
 * the resource is read once, on first use. A resource that can't be read gives no patterns.
 */
class InAppPurchaseDataResourceProvider(
    private val context: Context,
    @RawRes private val resourceId: Int,
) : InAppPurchaseDataProvider {

    override val inAppUrlPatterns: List<Regex> by lazy {
        runCatching {
            context.resources.openRawResource(resourceId).bufferedReader().use { reader ->
                Gson().fromJson(reader, Array<String>::class.java).orEmpty().map { Regex(it) }
            }
        }.getOrDefault(emptyList())
    }
}
