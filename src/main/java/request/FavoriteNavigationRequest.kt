package request

import androidx.navigation.NavOptions
import app.navigation.destinations.Destination2

/** Opens the product modal of the tracked item [itemId], with the item's default icon look. */
data class FavoriteNavigationRequest(
    val itemId: Int,
    val extras: NavOptions?,
) : Destination2
