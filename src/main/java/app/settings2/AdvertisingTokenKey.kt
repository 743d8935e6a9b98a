package app.settings2

/**
 * "AdvertisingToken": the domain setting holding the token that unlocks the diagnostics screen's
 * app info (typed into the token dialog).
 */
object AdvertisingTokenKey : StringKey("AdvertisingToken")
