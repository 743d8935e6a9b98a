/*
 * Hosts the phone number change. A ChangePhoneNumberViewModel built for the number drives the
 * flow: its effects either pick which step this screen draws inside the toolbar or navigate away.
 * The email and phone steps each get their own view model, made with the same phone. Only the step
 * held in local state is drawn; the code step and the way back from it are navigation calls.
 */
package com.belrelia.sdk.account.ui.settings.account.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationContract
import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.email.UI
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationScreen
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationViewModel
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The phone number change for [phone]: the email step, then the phone step; the code step is the
 * auth plugin's code screen. The flow's view model says which step comes next.
 */
internal object ChangePhoneNumberScreen {

    @Composable
    fun Show(phone: AXSAccountPhoneNumber) {
        val flow = koinViewModel<ChangePhoneNumberViewModel> { parametersOf(phone) }
        val controller = LocalNavController.current
        // Holds the last step effect. It is null until the flow's view model sends one, and while
        // it is null the toolbar body is empty.
        var step by remember { mutableStateOf<ChangePhoneNumberContract.Effect?>(null) }

        LaunchedEffect(flow) {
            // Only the two step effects change what is drawn. The code effect pushes the auth
            // plugin's phoneCodeVerification destination and leaves step as it was.
            flow.effect.collect { effect ->
                when (effect) {
                    is ChangePhoneNumberContract.Effect.GoToEmailVerification,
                    is ChangePhoneNumberContract.Effect.GoToPhoneVerification -> step = effect
                    is ChangePhoneNumberContract.Effect.GoToCodeVerification ->
                        controller.navigate(AXSSdk.get<AXSAuth>().ui.phoneCodeVerification, false)
                    // Sent while the code screen was on top: this screen is still coming back
                    // (not resumed) when it reads it, so the back is not skipped as a settling one.
                    ChangePhoneNumberContract.Effect.GoBack -> controller.navigateUp(safeNavigation = false)
                }
            }
        }

        // The toolbar close leaves the whole change through the default navigateUp.
        ToolbarScreenLayout(title = "Change phone number", showBack = true, onCloseClick = { controller.navigateUp() }) {
            when (step) {
                is ChangePhoneNumberContract.Effect.GoToEmailVerification ->
                    EmailStep(koinViewModel<EmailVerificationViewModel> { parametersOf(phone) })
                is ChangePhoneNumberContract.Effect.GoToPhoneVerification ->
                    PhoneNumberVerificationScreen.Show(koinViewModel<PhoneNumberVerificationViewModel> { parametersOf(phone) })
                else -> Unit
            }
        }
    }

    /**
     * Shows the email step and turns its effects into a notice. A ShowNotification effect sets the
     * notice and any other effect clears it to null. The step itself never navigates; moving on
     * comes only from the flow's own effects.
     */
    @Composable
    private fun EmailStep(model: EmailVerificationViewModel) {
        val state by model.state.collectAsState()
        var notice by remember { mutableStateOf<EmailVerificationContract.Notification?>(null) }
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                notice = (effect as? EmailVerificationContract.Effect.ShowNotification)?.notification
            }
        }
        UI(state, notice, model::setEvent)
    }
}
