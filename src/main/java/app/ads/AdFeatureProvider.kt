package app.ads

import com.synotec.core.features.navigation.NavigationRequest

/** The ads feature: where an ad slot of the main screen leads. */
interface AdFeatureProvider {
    val resolver: AdResolver

    /** The request that opens the ad at a position, or null when there is none. */
    fun interface AdResolver {
        fun resolve(position: Int): NavigationRequest?
    }
}
