/*
 * Holds an item, navigation type and nullable NavOptions, all required constructor arguments, in a
 * data class with value equality.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class UnknownTypeNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras?
) : NavigationRequest
