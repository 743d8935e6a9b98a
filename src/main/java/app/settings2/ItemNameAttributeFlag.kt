package app.settings2

/**
 * The item property that names an event in the favourites' Pinpoint attribute. No default: an
 * item without it is named by its event name.
 */
object ItemNameAttributeFlag : ValueSetting("ItemNameAttribute", null)
