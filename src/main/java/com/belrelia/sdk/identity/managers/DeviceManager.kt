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

    /** The host app's version name; empty when the package can't be read. */
    val appVersion: String
        get() = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull() ?: ""

    val locale: String
        get() = Locale.getDefault().toLanguageTag()

    companion object {
        private const val PLATFORM = "android"
    }
}
