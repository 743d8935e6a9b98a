package app.featurelookup

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.sdk.state.SdkState
import app.ui.helpers.ComposeHelpers
import features.FeatureLocator

/** A feature that carries an SDK of its own, whose state the SDK status screen shows. */
interface SdkExtension {
    val sdk: ExtensionSdk
}

/** The SDK an [SdkExtension] carries: its preference store, its account state and its entries. */
interface ExtensionSdk {
    val dataStore: DataStore<Preferences>
    val state: SdkState

    suspend fun loadEntries(): List<String>
}

/** A feature that reports whether its service is available where the device is. */
interface AvailabilityExtension

/** The feature carrying an SDK of its own, if the app has one. */
fun FeatureLocator.getR8Extension(): SdkExtension? = getFeature(SdkExtension::class.java)

/** The availability feature, if the app has one. */
fun FeatureLocator.findAvailabilityExtension(): AvailabilityExtension? = getFeature(AvailabilityExtension::class.java)

/** Looks the remote indoor-location plugin up among the features (see [ComposeHelpers.checkNotRemoteMarker]). */
fun FeatureLocator.checkNotRemoteMarker(): Any? = ComposeHelpers.checkNotRemoteMarker(this)
