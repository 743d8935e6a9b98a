package merch

import app.navigation.destinations.RequestDispatcher
import cart.remote.LocalCartRepository

/**
 * The merch start-up feature: the app's navigator, the local cart, whether there is no session
 * manager, and the merch navigation (app.navigation.product.ProductNavigationHandler in the DI
 * graph).
 */
class MerchStartupFeature(
    val navigator: RequestDispatcher,
    val localCartRepository: LocalCartRepository,
    val noSession: Boolean,
    val merchNavigation: Any,
)
