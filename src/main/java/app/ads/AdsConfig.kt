package app.ads

import app.config.readSetting
import app.data2.UrlRewriter
import app.settings2.StringKey

/** The ads settings the domain settings hold. */
object AdsConfig {
    /** The URL the domain setting [key] holds, else [defaultValue] (and after it the key's own default). */
    @JvmStatic
    fun resolveUrl(settings: UrlRewriter, key: StringKey, defaultValue: String?): String? =
        readSetting(settings, key, defaultValue)
}
