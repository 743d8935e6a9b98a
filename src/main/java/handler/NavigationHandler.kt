package handler

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.NavRoute
import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment

/**
 * One feature's part of navigation: the graph it adds to the nav host, the request it picks for
 * an item, and where the requests it knows lead.
 */
interface NavigationHandler {
    /** The feature's graph, inflated for the given nav host. */
    fun resolveNavGraph(navHostFragment: AegNavHostFragment): NavGraph

    /** The request that opens the item, or null when the item is not this feature's. */
    fun toFavoriteRequest(context: NavigationParams, action: NavigationType, item: Item, extras: NavOptions?): Any?

    /**
     * Where a request leads (a [app.navigation.destinations.Destination] in the graph, or a target
     * opened outside it), or null when the request is not this feature's.
     */
    suspend fun handleNavigation(action: NavigationRequest): NavRoute?
}
