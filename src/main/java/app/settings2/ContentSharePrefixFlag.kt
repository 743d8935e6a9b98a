package app.settings2

/**
 * Text put before an item's title when the item is shared ("<prefix>: <title>"). No default: an
 * unset or blank prefix shares under the app's name.
 */
object ContentSharePrefixFlag : ValueSetting("ContentSharePrefix", null)
