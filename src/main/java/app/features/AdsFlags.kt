package app.features

import app.settings2.ValueSetting

/** Domain settings that gate the maps tutorial. */
object AdsFlags {
    /** When the domain sets it to true, the maps tutorial is never offered. No default. */
    @JvmField
    val FREE = ValueSetting("AdsFree", null)
}
