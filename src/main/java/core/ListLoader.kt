package core

import app.config.readSetting
import app.data2.UrlRewriter
import app.settings2.StringKey

/**
 * The e-mail domains ticket addresses may have, from the domain setting [KEY] (comma-separated,
 * e.g. "example.com, example.org"), upper-cased; empty when the setting is missing or blank.
 */
class ListLoader(private val settings: UrlRewriter) {

    fun load(): List<String> =
        readSetting(settings, KEY, null).orEmpty()
            .split(',')
            .map { it.trim().uppercase() }
            .filter { it.isNotEmpty() }

    companion object {
        @JvmField val KEY = StringKey("axs_email_domains")
    }
}
