package app.navigation3

import app.navigation.NavigationExtras

/**
 * Holds only navOptions, with no default, so callers must state it even when null.
 */
data class AxsSignInNavigationRequest(
    override val navOptions: NavigationExtras?,
) : NavigationRequest
