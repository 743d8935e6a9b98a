package requests

import androidx.navigation.NavOptions
import app.navigation.destinations.Destination2
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Command to open a map item (its "MapType" property picks the image or the interactive map), with
 * how it is opened, the navigation parameters and the nav options.
 */
data class MapRequest(
    val params: NavigationParams,
    val type: NavigationType,
    val item: Item,
    val extras: NavOptions?,
) : Destination2
