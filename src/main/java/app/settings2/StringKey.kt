package app.settings2

/**
 * A named content setting: the key under which a value is stored in an item's extra properties
 * or in the domain settings. Lookups by key ignore case (see InsensitiveCaseMap).
 */
open class StringKey(val key: String)
