package app.routing

import android.os.Bundle
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import app.navigation.destinations.Destination
import app.navigation.destinations.Destination2
import app.navigation.destinations.NavRoute
import app.navigation.request.TileMenuNavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import com.synotec.source.R
import com.synotec.source.feature.navigation.AegNavHostFragment

/**
 * The content's own screens: a "menu" item opens as a tile menu. Its destinations are part of the
 * app's main graph.
 */
object MenuRouteHandler : RouteHandler, RouteProvider {
    override val handler: RouteHandler get() = this

    override fun getNavGraph(fragment: AegNavHostFragment): NavGraph = fragment.navController.graph

    override suspend fun createCommand(command: Destination2): NavRoute? = when (command) {
        is TileMenuNavigationRequest -> Destination(
            R.id.tileMenuFragment,
            Bundle().apply {
                putParcelable("item", command.item)
                putSerializable("navigationType", command.navigationType)
            },
            command.navOptions,
        )
        else -> null
    }

    override fun resolveDestination(params: NavigationParams, type: NavigationType, item: Item, extras: NavOptions?): Any? =
        if (item.isType("menu")) TileMenuNavigationRequest(item, type, extras) else null
}
