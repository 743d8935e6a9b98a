/*
 * Bundles an item, a navigation type and nullable NavOptions into a data class; requests with
 * equal fields compare equal.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class SettingsNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras?
) : NavigationRequest
