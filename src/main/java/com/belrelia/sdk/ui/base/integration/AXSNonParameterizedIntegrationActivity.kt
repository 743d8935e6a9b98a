/*
 * Opens an optional fixed start screen after the graph starts. While startScreen is null, nothing
 * navigates and the graph's own start destination stays on screen.
 */
package com.belrelia.sdk.ui.base.integration

import androidx.navigation.navOptions
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen

public abstract class AXSNonParameterizedIntegrationActivity : AXSSdkIntegrationActivity() {
    public open val startScreen: AxsNavigationScreen? = null

    override fun navigateToInitialDestination(navController: AxsNavHostController) {
        startScreen?.let {
            navController.navigate(it, navOptions {
                // The inclusive popUpTo removes the graph's route entry as well, so the default
                // destination is not left under the start screen.
                popUpTo(graph.route) { inclusive = true }
            })
        }
    }
}
