package app.settings2

/**
 * A content setting read as a string: its key, and the string that applies when the domain
 * settings do not set it (null when there is none).
 */
open class ValueSetting(key: String, val defaultValue: String?) : StringKey(key)
