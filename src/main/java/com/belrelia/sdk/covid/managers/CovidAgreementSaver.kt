package com.belrelia.sdk.covid.managers

import android.content.SharedPreferences

/**
 * Keeps the health and safety agreements accepted on this device: the time of acceptance under
 * the agreement's key.
 */
class CovidAgreementSaver internal constructor(
    private val preferences: SharedPreferences,
) {

    /** Stores the acceptance [timestamp] (epoch milliseconds) under [key]. */
    fun save(key: String, timestamp: Long): Result<Unit> = runCatching {
        check(preferences.edit().putLong(key, timestamp).commit()) { "The agreement could not be stored" }
    }

    /** The keys stored beside the agreements' (the device's shared preferences). */
    fun keys(): Set<String> = preferences.all.keys

    /** Forgets the agreement under [key]. */
    fun remove(key: String) {
        preferences.edit().remove(key).commit()
    }

    /** The time the agreement under [key] was accepted on this device; null if it never was. */
    fun getTimestamp(key: String): Long? =
        if (preferences.contains(key)) preferences.getLong(key, 0L) else null
}
