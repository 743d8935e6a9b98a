package app.config

import app.data2.UrlRewriter
import app.settings2.StringKey
import app.settings2.ValueSetting

/**
 * Reads [key] from the domain settings, which the [UrlRewriter] maps from key to value string.
 * When the settings hold no value, [defaultValue] applies, and after it the key's own default.
 */
fun UrlRewriter.getStrBlockingFrom(key: StringKey, defaultValue: String?): String? =
    rewriteUrl(key.key) ?: defaultValue ?: (key as? ValueSetting)?.defaultValue

/**
 * Reads [key] from the domain settings held by [settings]; see [getStrBlockingFrom].
 */
fun readSetting(settings: UrlRewriter, key: StringKey, defaultValue: String?): String? =
    settings.getStrBlockingFrom(key, defaultValue)
