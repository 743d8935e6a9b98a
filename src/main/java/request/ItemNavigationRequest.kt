package request

import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationType

/** Opens the merch item [itemId]; [fromProduct] when asked from a product screen. */
data class ItemNavigationRequest(
    val itemId: Int,
    val navigationType: NavigationType,
    val fromProduct: Boolean,
) : Destination2, com.synotec.core.features.navigation.NavigationRequest // r13cart: the product screen puts it on the navigation bus
