package util

import app.config.getStrBlockingFrom
import app.data2.UrlRewriter
import app.settings2.StringKey

/** The domain setting [key] (see getStrBlockingFrom); [defaultValue] when the settings hold none. */
fun UrlRewriter.readSetting(key: StringKey, defaultValue: String?): String? = getStrBlockingFrom(key, defaultValue)
