package com.belrelia.sdk.regions.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.regions.api.CountriesData
import com.belrelia.sdk.regions.api.LocalesDeserializer
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.GsonBuilder

/**
 * Keeps the last list of supported countries the locales API returned, so the SDK can start
 * offline with the legal data it saw last.
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) {

    private val gson = GsonBuilder()
        .registerTypeAdapter(CountriesData::class.java, LocalesDeserializer())
        .create()

    /** The cached countries, or null when none were stored; null clears the cache. */
    var locales: CountriesData? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, KEY_LOCALES, gson, CountriesData::class.java
    )

    companion object {
        private const val KEY_LOCALES = "axs_regions_locales"
    }
}
