package app.navigation3

import app.navigation.NavigationExtras

/**
 * Has no item or navigation type; navOptions must be given explicitly, null allowed.
 */
data class AxsMyTicketsNavigationRequest(
    override val navOptions: NavigationExtras?,
) : NavigationRequest
