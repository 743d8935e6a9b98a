package modal

import androidx.navigation.NavOptions
import app.navigation.destinations.Destination2

/**
 * Opens the product modal of the tracked item [itemId]; the favourite icon, tile colour and radius
 * come from the item [iconItemId] when there is one.
 */
data class ModalNavigationRequest(
    val itemId: Int,
    val iconItemId: Int?,
    val extras: NavOptions?,
) : Destination2
