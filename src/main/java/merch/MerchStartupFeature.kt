package merch

import app.navigation.destinations.RequestDispatcher
import handler.NavigationHandler
import app.routing.RouteProvider
import cart.remote.LocalCartRepository

/**
 * The merch start-up feature: the app's navigator, the local cart, whether there is no session
 * manager, and the merch navigation (app.navigation.product.ProductNavigationHandler in the DI
 * graph), which is its route handler.
 */
class MerchStartupFeature(
    val navigator: RequestDispatcher,
    val localCartRepository: LocalCartRepository,
    val noSession: Boolean,
    val merchNavigation: NavigationHandler,
) : RouteProvider {
    override val handler: NavigationHandler
        get() = merchNavigation
}
