/*
 * Draws the phone number verification screen from the view model's state, which it collects as
 * Compose state. User actions go back to the model through setEvent, and the screen reacts to the
 * model's one-shot effects with navigation or an error banner.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.number

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.account
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState

internal object PhoneNumberVerificationScreen : AxsScreen<PhoneNumberVerificationViewModel> {

    @Composable
    override fun Show(model: PhoneNumberVerificationViewModel) {
        val uiState by model.state.collectAsState()
        val navController = LocalNavController.current
        val bannerState = rememberBannerState()

        // Passing true pops the back stack up to and including the change phone number route, so
        // that screen is removed as well.
        UI(uiState, model::setEvent, bannerState) {
            navController.popBackStack(AXSSdk.account.navigation.settings.changePhoneNumber.route, true)
        }

        // The Unit key starts this collector once and keeps it running while the screen is shown.
        // Close goes up one level, and ShowError shows an error banner with no message.
        LaunchedEffect(Unit) {
            model.effect.collect {
                when (it) {
                    PhoneNumberVerificationContract.Effect.Close -> navController.navigateUp()
                    PhoneNumberVerificationContract.Effect.ShowError -> bannerState.showError(null)
                }
            }
        }
    }
}
