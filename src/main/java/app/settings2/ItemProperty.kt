package app.settings2

/** An item's true/false property that decides whether a menu shows the item. */
open class ItemProperty(key: String, defaultValue: Boolean) : BooleanFlag(key, defaultValue)

/** The property that decides whether a menu shows ad items. */
open class AdsProperty(key: String, defaultValue: Boolean) : BooleanFlag(key, defaultValue)
