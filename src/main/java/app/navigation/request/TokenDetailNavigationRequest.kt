package app.navigation.request

import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import common.NavigationExtras

/**
 * Token detail request; navOptions defaults to null, so callers may omit it.
 */
data class TokenDetailNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras? = null
) : NavigationRequest
