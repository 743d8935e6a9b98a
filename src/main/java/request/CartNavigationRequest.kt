package request

import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType

/**
 * Opens the cart at [cartUrl]; [isBuyNow] when the cart holds a single product bought at once,
 * [fromProduct] when asked from a product screen.
 */
data class CartNavigationRequest(
    val navigationType: NavigationType,
    val cartUrl: String?,
    val isBuyNow: Boolean,
    val fromProduct: Boolean,
) : Destination2, com.synotec.core.features.navigation.NavigationRequest // r13cart: the product screen puts it on the navigation bus
