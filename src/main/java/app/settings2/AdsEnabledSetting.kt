package app.settings2

/**
 * Whether ads are shown. No default here: the reader treats a missing value as true.
 */
object AdsEnabledSetting : ValueSetting("AdsEnabled", null)
