/*
 * Reports whether an update is required, from either a hard-update flag or a minimum version code,
 * both read through the rewriter.
 */
package app.ads.config

import app.config.AdConfigKeys
import app.config.MinVersionKeys

import app.presents.AppInfo

import app.data2.UrlRewriter

class AdSettingsChecker(val appDomainSettingsProvider: UrlRewriter) {

    fun isUpdateRequired(): Boolean {
        val isHardUpdate = appDomainSettingsProvider.rewriteUrl(AdConfigKeys.updateKeys.key)
            .equals("hard", ignoreCase = true)
        // A missing or non-numeric minimum becomes Int.MIN_VALUE, which no version code is below,
        // so only the flag can then force an update.
        val minVersion = appDomainSettingsProvider
            .rewriteUrl(MinVersionKeys.minVersion.key)
            ?.toIntOrNull() ?: Int.MIN_VALUE
        val needsUpdate = isHardUpdate || AppInfo.versionCode < minVersion

        return needsUpdate
    }
}
