package tutorialfeature

import handler.NavigationHandler
import app.routing.RouteProvider
import common.ItemsResolver
import tutorialstate.TutorialStateReader

/**
 * The tutorial feature: the tutorial's navigation (navigation.NavigationActionMapper in the DI
 * graph), its route handler; the reader of the tutorial's state, and the items resolver.
 */
class TutorialStartupFeature(
    val tutorialNavigation: NavigationHandler,
    val tutorialStateReader: TutorialStateReader,
    val itemsResolver: ItemsResolver,
) : RouteProvider {
    override val handler: NavigationHandler
        get() = tutorialNavigation
}
