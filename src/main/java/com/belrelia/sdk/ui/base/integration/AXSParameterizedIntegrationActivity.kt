/*
 * Variant of the SDK integration activity whose start screen takes an argument that getArgs reads
 * from the launching Intent.
 */
package com.belrelia.sdk.ui.base.integration

import android.content.Intent
import androidx.navigation.navOptions
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.AxsNavigationParameterizedScreen
import com.belrelia.sdk.utils.tryOrNull

/**
 * Base class for parameterized integration activities.
 *
 * @param T The parameter type.
 */
public abstract class AXSParameterizedIntegrationActivity<T : Any> : AXSSdkIntegrationActivity() {
    public open val startScreen: AxsNavigationParameterizedScreen<T>? = null

    override fun navigateToInitialDestination(navController: AxsNavHostController) {
        startScreen?.let { navigationScreen ->
            val targetArg = tryOrNull { getArgs(intent) }
            // A null argument skips navigation, including when tryOrNull turns a getArgs failure
            // into null, so the graph's start destination remains shown.
            targetArg?.let {
                navController.navigate(navigationScreen, it, navOptions {
                    // The inclusive pop clears the graph's route entry, so nothing from the
                    // default start is left below the new screen.
                    popUpTo(graph.route) { inclusive = true }
                })
            }
        }
    }

    /**
     * Receives the activity's current intent each time initial navigation runs and may throw on a
     * missing or malformed extra.
     */
    public abstract fun getArgs(intent: Intent): T
}
