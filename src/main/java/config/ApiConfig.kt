package config

import app.config.readSetting
import app.data2.UrlRewriter
import app.settings2.StringKey
import axssettings.AxsSettingKey

/**
 * Where the ticketing partner's event and venue catalogue (the "bot" data: events-N.json and
 * venues.json) is served, and the other gv settings, all read from the content's domain settings.
 */
class ApiConfig(@JvmField val settings: UrlRewriter) {

    /** The catalogue's base URL, or null while the domain has none. */
    val baseUrl: String?
        get() = setting(AxsSettingKey.botDataUrl)?.takeUnless { it.isBlank() }

    /** The domain setting under [key], or null when the domain has no such setting. */
    fun setting(key: StringKey): String? = readSetting(settings, key, null)
}
