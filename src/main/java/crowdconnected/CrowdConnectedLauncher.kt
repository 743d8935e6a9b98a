package crowdconnected

import features.FeatureLocator

/** The feature that runs Crowd Connected indoor positioning, when the app carries that plugin. */
interface CrowdConnectedFeature {
    fun start()
}

/** Starts Crowd Connected once location access is granted, through its feature if the app has one. */
object CrowdConnectedLauncher {
    fun start(featureLocator: FeatureLocator) {
        featureLocator.getFeature(CrowdConnectedFeature::class.java)?.start()
    }
}
