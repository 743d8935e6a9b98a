package com.belrelia.sdk.managers

import android.content.Context
import android.content.pm.PackageManager

/**
 * Facts about the host app the SDK runs in. [isAxsApp] is true when the host declares itself
 * the ticketing service's own app with the manifest meta-data [META_IS_AXS_APP].
 */
public class AppInfoManager(private val context: Context) {

    public val isAxsApp: Boolean by lazy {
        runCatching {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
                ?.getBoolean(META_IS_AXS_APP, false)
        }.getOrNull() ?: false
    }

    public val appVersion: String by lazy {
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }
            .getOrNull().orEmpty()
    }

    public companion object {
        public const val META_IS_AXS_APP: String = "com.belrelia.sdk.IS_AXS_APP"
    }
}
