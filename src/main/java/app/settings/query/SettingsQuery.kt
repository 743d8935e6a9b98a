package app.settings.query

import app.settings2.StringKey
import app.settings2.ValueSetting
import app.util.title.parseBoolean
import cache.CacheStore

/** Reads one boolean domain setting from the settings cache. */
object SettingsQuery {
    /**
     * The setting under [key] as a boolean, else [defaultValue], else the key's own default; a value
     * that is not a boolean, or a failed read, gives a failure.
     */
    @JvmStatic
    fun get(store: CacheStore, key: StringKey, defaultValue: String?): Result<Boolean> = runCatching {
        val value = store.value(key.key) ?: defaultValue ?: (key as? ValueSetting)?.defaultValue
        requireNotNull(value.parseBoolean()) { "Setting ${key.key} is not a boolean: $value" }
    }
}
