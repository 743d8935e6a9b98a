/*
 * Requests the sign-up screen; navOptions defaults to null, so it may be left out.
 */
package app.navigation3

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras

data class AxsSignUpNavigationRequest(
    override val navOptions: NavigationExtras? = null,
) : NavigationRequest
