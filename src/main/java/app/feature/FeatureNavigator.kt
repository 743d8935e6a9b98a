package app.feature

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.Destination
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment

/**
 * How a feature takes part in navigation: the graph it adds to the nav host, the route it gives
 * for a destination it owns, and what it opens for an item. A null result means the feature does
 * not handle that destination or item.
 */
interface FeatureNavigator {

    fun getNavGraph(navHostFragment: AegNavHostFragment): NavGraph

    suspend fun resolveRoute(destination: Destination): Any?

    fun navigateToItem(
        navigationParams: NavigationParams,
        navigationType: NavigationType,
        item: Item,
        navigationExtras: NavOptions,
    ): Any?
}
