package app.features

import app.settings2.ValueSetting

/** Domain settings that gate the domain's tutorial (app.ads.AdsMapsGate). */
object AdsFlags {
    /** When the domain sets it to true, the tutorial is never offered. No default. */
    @JvmField
    val FREE = ValueSetting("AdsFree", null)
}
