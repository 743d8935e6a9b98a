package app.navigation

import app.data2.ContentDatabase
import app.navigation.destinations.NavRoute
import com.synotec.core.features.navigation.types.NavigationType
import features.FeatureLocator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import subroot.SubRootHolder

/**
 * The bottom menu: the children of the current root (the sub-root when one is set, else the first
 * top-level item of the content tree), each opening as a Root page through the first feature
 * that opens it. A child no feature opens gets no tab. Re-read whenever the sub-root changes.
 * The root itself is the screen start-up opens.
 */
class BottomMenuItems(
    private val content: ContentDatabase,
    private val subRootHolder: SubRootHolder,
    private val features: FeatureLocator,
) {
    val items: Flow<List<BottomMenuItem>> = subRootHolder.subRoots.map { subRoot ->
        val rootId = subRoot?.id ?: content.loadChildItems(null).firstOrNull()?.id
        if (rootId == null) emptyList() else content.loadChildItems(rootId).mapNotNull { child ->
            val destination = features.routeOf(child, NavigationType.Root) ?: return@mapNotNull null
            BottomMenuItem(child.id, child.title, child.imageUrl, destination)
        }
    }

    /** The screen of the current root (the sub-root when one is set, else the first top-level item), or null. */
    suspend fun rootDestination(): NavRoute? {
        val root = subRootHolder.subRoots.first() ?: content.loadChildItems(null).firstOrNull()
        return root?.let { features.routeOf(it, NavigationType.Root) }
    }
}
