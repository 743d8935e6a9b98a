package merch

import app.navigation.destinations.RequestDispatcher

/**
 * The merch start-up feature: the app's navigator, the local cart (cart.remote.LocalCartRepository),
 * whether there is no session manager, and the merch navigation
 * (app.navigation.product.ProductNavigationHandler in the DI graph).
 */
class MerchStartupFeature(
    val navigator: RequestDispatcher,
    val localCartRepository: Any,
    val noSession: Boolean,
    val merchNavigation: Any,
)
