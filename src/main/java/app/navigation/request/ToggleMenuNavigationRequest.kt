/*
 * Holds an item, navigation type, nullable params and nullable NavOptions in a data class; with no
 * defaults, callers pass all four, nulls included.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class ToggleMenuNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    val navParams: NavigationParams?,
    override val navOptions: NavigationExtras?
) : NavigationRequest
