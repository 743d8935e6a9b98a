/*
 * Carries an item and navigation type; NavOptions defaults to null, so callers may build it from
 * the first two arguments alone.
 */
package app.navigation.request

import com.synotec.core.features.navigation.NavigationRequest
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavOptions as NavigationExtras

data class TokenDetailNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
