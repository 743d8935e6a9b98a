/*
 * Requests email verification for an Item with a navigation type; navOptions defaults to null, so
 * callers may omit it.
 */
package app.navigation3

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

data class AxsEmailVerificationNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras? = null,
) : NavigationRequest
