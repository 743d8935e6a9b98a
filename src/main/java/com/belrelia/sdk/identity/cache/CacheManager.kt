package com.belrelia.sdk.identity.cache

import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.utils.SharedPrefsDelegate

/**
 * Persists the app identity: the app id this installation registered and when the identity was
 * last published (epoch millis, 0 while never).
 */
class CacheManager(cacheStorageProvider: CacheStorageProvider) {

    /** The installation's app id; empty until one is made. */
    var axsAppId: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, KEY_APP_ID, "", commit = true)

    var lastPublishedTimestamp: Long by SharedPrefsDelegate.ofObj(
        cacheStorageProvider.prefs,
        KEY_LAST_PUBLISHED,
        { it.toString() },
        { it.toLongOrNull() ?: 0L },
        { 0L },
    )

    /** The identity data last published, so a change is published again at once. */
    var lastPublishedIdentity: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, KEY_LAST_IDENTITY, "")

    companion object {
        private const val KEY_APP_ID = "axs_identity_app_id"
        private const val KEY_LAST_PUBLISHED = "axs_identity_last_published"
        private const val KEY_LAST_IDENTITY = "axs_identity_last_identity"
    }
}
