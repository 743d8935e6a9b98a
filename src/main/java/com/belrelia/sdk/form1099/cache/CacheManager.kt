package com.belrelia.sdk.form1099.cache

import com.belrelia.sdk.auth.providers.SignOutTracker
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.form1099.models.AXSForm1099Data
import com.belrelia.sdk.utils.SharedPrefsDelegate
import com.google.gson.Gson

/**
 * Persists the signed-in user's Form 1099 status (as JSON) in the SDK's preferences; signing out
 * forgets it.
 */
internal class CacheManager(cacheStorageProvider: CacheStorageProvider) : SignOutTracker {
    private val gson = Gson()

    var form1099Data: AXSForm1099Data? by SharedPrefsDelegate.ofGson(
        cacheStorageProvider.prefs, KEY_FORM_1099, gson, AXSForm1099Data::class.java
    )

    override fun onSignedOut() {
        form1099Data = null
    }

    companion object {
        private const val KEY_FORM_1099 = "axs_form_1099_data"
    }
}
