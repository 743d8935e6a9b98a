/*
 * Requests the tickets screen; callers must pass navOptions, even as null.
 */
package app.navigation3

import com.synotec.core.features.navigation.NavigationRequest
import androidx.navigation.NavOptions as NavigationExtras

data class AxsMyTicketsNavigationRequest(
    override val navOptions: NavigationExtras?,
) : NavigationRequest
