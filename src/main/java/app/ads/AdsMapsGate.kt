package app.ads

import app.data2.UrlRewriter
import app.features.AdsFlags
import app.maps.AdsMapsResult
import app.settings.TutorialPrefs
import app.config.readSetting as read
import app.util.title.parseBoolean
import kotlinx.coroutines.flow.first

class AdsMapsGate(
    private val adsProvider: UrlRewriter,
    private val mapsPreferences: TutorialPrefs,
) {
    // Returns a result only while the tutorial has not been shown and the flag is not set, then marks the tutorial as shown.
    suspend fun awaitAdsAndMaps(): AdsMapsResult? {
        val result = AdsMapsResult()
        // The tutorial check runs before the flag read, so a shown tutorial returns null without
        // consulting the flag; a null preference value counts as not shown.
        val isTutorialShown: Boolean? = mapsPreferences.isTutorialShown.first()
        if (isTutorialShown == true) return null
        val isFree: Boolean? = read(adsProvider, AdsFlags.FREE, null).parseBoolean()
        if (isFree == true) return null
        // Marking happens only on the path that returns a result, so the result is produced at
        // most once until the preference is reset.
        mapsPreferences.setTutorialShown()
        return result
    }
}
