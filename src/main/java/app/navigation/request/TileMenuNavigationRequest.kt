/*
 * Holds an item, navigation type and nullable NavOptions in a data class that is both a navigation
 * request and a Destination2.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class TileMenuNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras?
) : NavigationRequest, app.navigation.destinations.Destination2
