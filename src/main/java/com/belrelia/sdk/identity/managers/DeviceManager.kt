package com.belrelia.sdk.identity.managers

import android.content.Context
import android.os.Build
import java.util.Locale

/**
 * Device facts published with the app identity.
 */
class DeviceManager(private val context: Context) {

    val platform: String = PLATFORM

    val osVersion: String
        get() = Build.VERSION.RELEASE ?: ""

    val deviceModel: String
        get() = listOfNotNull(Build.MANUFACTURER, Build.MODEL).joinToString(" ")

    /** The app's current locale, as a language tag. */
    val locale: String
        get() = (context.resources.configuration.locales.get(0) ?: Locale.getDefault()).toLanguageTag()

    companion object {
        private const val PLATFORM = "android"
    }
}
