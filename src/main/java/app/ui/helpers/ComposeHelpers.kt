package app.ui.helpers

import features.FeatureLocator

/** State the diagnostics screen's token dialog keeps for the running app. */
object ComposeHelpers {
    /** Whether the app info was unlocked with the right token since the switch was last turned off. */
    var initialized = false

    // shell: the start-up's feature look-ups (app.setup.AegInitializer)

    /**
     * Looks the remote indoor-location plugin up among [features]; no feature of this build is
     * one, so the look-up finds nothing.
     */
    @JvmStatic
    fun checkNotRemoteMarker(features: Any?): Any? = null

    /** The feature of [features] to activate once the content library has started, if any. */
    @JvmStatic
    fun getRegistryExtension(features: FeatureLocator): RegistryExtension? = features.getFeature(RegistryExtension::class.java)

    /** A feature that starts its work once the content library has started. */
    fun interface RegistryExtension {
        fun activate()
    }
}
