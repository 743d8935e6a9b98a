package app.navigation

import app.data2.ContentDatabase
import app.navigation.destinations.Destination2
import app.routing.RouteProvider
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import subroot.SubRootHolder

/**
 * The bottom menu: the children of the current root (the sub-root when one is set, else the first
 * top-level item of the content tree), each opening as a Root page through the first feature route
 * that handles it. A child no route handles gets no tab. Re-read whenever the sub-root changes.
 */
class BottomMenuItems(
    private val content: ContentDatabase,
    private val subRootHolder: SubRootHolder,
    private val routes: List<RouteProvider>,
) {
    val items: Flow<List<BottomMenuItem>> = subRootHolder.subRoots.map { subRoot ->
        val rootId = subRoot?.id ?: content.loadChildItems(null).firstOrNull()?.id
        if (rootId == null) emptyList() else content.loadChildItems(rootId).mapNotNull { child ->
            val handlers = routes.map { it.handler }
            val command = handlers.firstNotNullOfOrNull {
                it.resolveDestination(NavigationParams(), NavigationType.Root, child, null) as? Destination2
            } ?: return@mapNotNull null
            val destination = handlers.firstNotNullOfOrNull { it.createCommand(command) } ?: return@mapNotNull null
            BottomMenuItem(child.id, child.title, child.imageUrl, destination)
        }
    }
}
