/*
 * Shows the phone-number entry step. It feeds the view model's state into the UI and passes UI
 * events back through setEvent. It also listens for one-off effects: GoBack navigates up, and
 * ShowError shows a warning banner that dismisses itself. The system back button sends a Cancel
 * event instead of navigating directly.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.base.ui.BaseUiResources
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState

object PhoneNumberScreen : AxsScreen<PhoneNumberViewModel> {

    @Composable
    override fun Show(model: PhoneNumberViewModel) {
        val navController = LocalNavController.current

        val state = model.state.collectAsState()
        val bannerState = rememberBannerState()

        val context = LocalContext.current
        // Keyed on Unit, this collector starts once when the screen enters composition, is not
        // restarted on recomposition, and is cancelled when the screen leaves.
        LaunchedEffect(Unit) {
            // If an error has no message, the banner shows a shared fallback string instead.
            model.effect.collect { effect ->
                when (effect) {
                    PhoneNumberContract.Effect.GoBack -> navController.navigateUp()

                    is PhoneNumberContract.Effect.ShowError -> bannerState.show(
                        AxsBannerData.AutoDismissable(
                            BannerColorType.Warning,
                            effect.e.message ?: context.getString(BaseUiResources.string.axs_app_unknown_error_action_close)
                        )
                    )
                }
            }
        }

        BackHandler { onCancel(model) }

        // Reading state.value here makes the screen recompose on each new state.
        UI(state.value, bannerState, model::setEvent)
    }

    private fun onCancel(model: PhoneNumberViewModel) {
        model.setEvent(PhoneNumberContract.Event.Cancel)
    }
}
