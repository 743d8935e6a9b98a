/*
 * Requests the intro screen for an Item; navOptions has no default, so callers must pass it, even
 * as null.
 */
package app.navigation3

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

data class AxsGarvaRaIntroNavigationRequest(
    val item: Item,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras?,
) : NavigationRequest
