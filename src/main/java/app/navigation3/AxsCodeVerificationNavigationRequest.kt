/*
 * Requests the code-verification screen for an Item and email; navOptions defaults to null, so
 * callers may leave it out.
 */
package app.navigation3

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

data class AxsCodeVerificationNavigationRequest(
    val item: Item,
    val email: String,
    val navigationType: NavigationType,
    override val navOptions: NavigationExtras? = null,
) : NavigationRequest
