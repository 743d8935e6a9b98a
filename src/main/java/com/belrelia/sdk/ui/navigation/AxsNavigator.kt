/*
 * Runs navigation actions against the wrapped controller and skips null actions.
 */
package com.belrelia.sdk.ui.navigation

class AxsNavigator(
    private val navController: AxsNavHostController,
) : Navigator() {

    override fun navigate(block: Nav) {
        block?.invoke(navController)
    }

}
