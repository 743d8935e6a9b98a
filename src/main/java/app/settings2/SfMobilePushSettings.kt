package app.settings2

import androidx.datastore.preferences.core.stringPreferencesKey

/*
 * The domain settings the marketing push SDK is set up from. None has a default: a missing
 * value leaves push disabled or its setup incomplete.
 */

/** Whether the marketing push SDK is set up at all; only "true" (any case) turns it on. */
object SfMobilePushEnable : ValueSetting("SfMobilePushEnable", null)

/** The SDK's application id, a version 4 UUID. */
object SfMobilePushAppId : ValueSetting("SfMobilePushAppId", null) {
    /** The app id's key in the SDK's own settings store (app.selleza.SfmcManager.dataStore). */
    val KEY = stringPreferencesKey("SfMobilePushAppId")
}

object SfMobilePushAccessToken : ValueSetting("SfMobilePushAccessToken", null)

/** The business unit (MID) the app's contacts belong to. */
object SfMobilePushMId : ValueSetting("SfMobilePushMId", null)

/** The Firebase sender id pushes come from. */
object SfMobilePushSenderId : ValueSetting("SfMobilePushSenderId", null)

/** The URL of the marketing push server the SDK talks to. */
object SfMobilePushAppEndpoint : ValueSetting("SfMobilePushAppEndpoint", null)
