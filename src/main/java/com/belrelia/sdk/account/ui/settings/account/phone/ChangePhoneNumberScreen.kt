package com.belrelia.sdk.account.ui.settings.account.phone

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationContract
import com.belrelia.sdk.account.ui.settings.account.phone.email.EmailVerificationViewModel
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationContract
import com.belrelia.sdk.account.ui.settings.account.phone.number.PhoneNumberVerificationViewModel
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.auth.models.AXSOtpMode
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
        var step by remember { mutableStateOf<ChangePhoneNumberContract.Effect?>(null) }

        LaunchedEffect(flow) {
            flow.effect.collect { effect ->
                when (effect) {
                    is ChangePhoneNumberContract.Effect.GoToEmailVerification,
                    is ChangePhoneNumberContract.Effect.GoToPhoneVerification -> step = effect
                    is ChangePhoneNumberContract.Effect.GoToCodeVerification ->
                        controller.navigate(AXSSdk.get<AXSAuth>().ui.phoneCodeVerification, false)
                    ChangePhoneNumberContract.Effect.GoBack -> controller.navigateUp()
                }
            }
        }

        ToolbarScreenLayout(title = "Change phone number", showBack = true, onCloseClick = { controller.navigateUp() }) {
            when (step) {
                is ChangePhoneNumberContract.Effect.GoToEmailVerification ->
                    EmailStep(koinViewModel<EmailVerificationViewModel> { parametersOf(phone) })
                is ChangePhoneNumberContract.Effect.GoToPhoneVerification ->
                    PhoneStep(koinViewModel<PhoneNumberVerificationViewModel> { parametersOf(phone) })
                else -> Unit
            }
        }
    }

    @Composable
    private fun EmailStep(model: EmailVerificationViewModel) {
        val sending by model.state.value.emailSendingState.collectAsState()
        var notice by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                notice = when (effect) {
                    is EmailVerificationContract.Effect.ShowNotification -> when (val n = effect.notification) {
                        EmailVerificationContract.Notification.EmailResent -> "We sent the email again."
                        EmailVerificationContract.Notification.EmailResentTwice -> "We sent the email again. Check your spam folder."
                        EmailVerificationContract.Notification.AccountNotVerified -> "The change is not confirmed yet."
                        is EmailVerificationContract.Notification.Error -> n.e?.message ?: "Something went wrong."
                        is EmailVerificationContract.Notification.MaxResendAttemptsReached -> "No more emails can be sent. Get help at ${n.helpUrl}"
                    }
                    EmailVerificationContract.Effect.GoToPhoneVerification -> null
                }
            }
        }
        Text("We emailed you a link. Open it to confirm changing your phone number.", Modifier.padding(16.dp))
        notice?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        TextButton(
            onClick = { model.setEvent(EmailVerificationContract.Event.ResendEmail) },
            enabled = sending == EmailVerificationContract.EmailSendingState.Idle,
            modifier = Modifier.padding(16.dp),
        ) { Text("Send the email again") }
    }

    @Composable
    private fun PhoneStep(model: PhoneNumberVerificationViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        var error by remember { mutableStateOf(false) }
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    PhoneNumberVerificationContract.Effect.Close -> controller.navigateUp()
                    PhoneNumberVerificationContract.Effect.ShowError -> error = true
                }
            }
        }
        Text("We will send a code to +${state.number.countryCode ?: ""} ${state.number.number}.", Modifier.padding(16.dp))
        if (error) Text("The code could not be sent.", Modifier.padding(horizontal = 16.dp))
        TextButton(onClick = { model.setEvent(PhoneNumberVerificationContract.Event.SwitchMode) }, modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(if (state.selectedMode == AXSOtpMode.TextMessage) "Call me instead" else "Text me instead")
        }
        Button(
            onClick = {
                error = false
                model.setEvent(PhoneNumberVerificationContract.Event.SendCode)
            },
            enabled = state.dataReady,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text("Send code") }
    }
}
