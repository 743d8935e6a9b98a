package app.settings2

/**
 * A true/false content setting: its key, and the value that applies when an item or the domain
 * settings do not set it.
 */
open class BooleanFlag(key: String, val defaultValue: Boolean) : StringKey(key)
