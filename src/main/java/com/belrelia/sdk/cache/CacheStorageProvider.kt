/*
 * Gives the SDK one private SharedPreferences file under a fixed name, shared by every holder of
 * prefs; clear wipes all its entries asynchronously.
 */
package com.belrelia.sdk.cache

import android.content.Context
import android.content.SharedPreferences

/**
 * Class to provide SharedPreferences namespace for the SDK
 */
class CacheStorageProvider(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    internal companion object {
        private const val PREFERENCES_KEY = "com.belrelia.sdk.core.shared_preferences"
    }
}
