package app.routing

import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.NavRoute
import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.feature.navigation.AegNavHostFragment

/**
 * One feature's part of navigation: the graph it adds to the nav host, the commands it picks for
 * an item, and the destinations those commands lead to.
 */
interface RouteHandler {
    /** The feature's graph, inflated for the given nav host. */
    fun getNavGraph(fragment: AegNavHostFragment): NavGraph

    /**
     * Where a command leads (a [app.navigation.destinations.Destination] in the graph, or a target
     * opened outside it), or null when the command is not this feature's.
     */
    suspend fun createCommand(command: Destination2): NavRoute?

    /** The command (a [Destination2]) that opens the item, or null when the item is not this feature's. */
    fun resolveDestination(params: NavigationParams, type: NavigationType, item: Item, extras: NavOptions?): Any?
}
