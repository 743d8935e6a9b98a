package com.belrelia.sdk.cache

import com.belrelia.sdk.utils.SharedPrefsDelegate

/**
 * Class to get access to caches stored in the [CacheStorageProvider]
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) {
    /**
     * Holds the last recorded SDK version string; reads as empty until one has been stored.
     */
    var lastUsedVersion: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, "axs_sdk_version", "")
}
