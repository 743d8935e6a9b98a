/*
 * Defines the temporary-account navigation graph, rooted at "tempAccount", with a single
 * confirm-account screen that is both its only target and its start destination. The screen
 * resolves ConfirmAccountViewModel through Koin, so it relies on the module that AXSTempAccount
 * registers.
 */
package com.belrelia.sdk.account.temp

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountScreen
import com.belrelia.sdk.account.temp.ui.confirm.ConfirmAccountViewModel
import com.belrelia.sdk.ui.navigation.AxsNavigationGraph
import com.belrelia.sdk.ui.navigation.AxsNavigationScreen
import com.belrelia.sdk.ui.navigation.AxsNavigationTarget
import org.koin.androidx.compose.koinViewModel

class TempAccountNavigation(parentRoute: String? = null) : AxsNavigationGraph(parentRoute) {
    override val root = "tempAccount"
    private val confirmAccount = object : AxsNavigationScreen() {
        // Calls the outer graph's route helper rather than the screen's own, hence the qualified
        // this.
        override val route: String = this@TempAccountNavigation.route("")

        @Composable
        override fun Show(bundle: Bundle?) {
            ConfirmAccountScreen.Show(koinViewModel<ConfirmAccountViewModel>())
        }
    }
    override val targets: List<AxsNavigationTarget> = listOf(confirmAccount)
    override val startDestination: AxsNavigationScreen = confirmAccount
}
