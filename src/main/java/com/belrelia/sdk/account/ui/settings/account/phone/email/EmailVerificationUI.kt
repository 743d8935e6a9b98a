/*
 * Draws the email step from the state's email-sending flow and the notification passed in, and
 * sends ResendEmail through onEvent. The defaults let it be drawn from state alone, with no notice
 * and a button that does nothing.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The e-mail step of the phone number change: the link to open, what happened to the e-mail
 * ([notification]), and the button that sends it again.
 */
@Composable
internal fun UI(
    state: EmailVerificationContract.State,
    notification: EmailVerificationContract.Notification? = null,
    onEvent: (EmailVerificationContract.Event) -> Unit = {},
) {
    val sending by state.emailSendingState.collectAsState()
    Column {
        Text("We emailed you a link. Open it to confirm changing your phone number.", Modifier.padding(16.dp))
        // Each notification maps to one line of text; null gives no text line at all.
        when (notification) {
            EmailVerificationContract.Notification.EmailResent -> "We sent the email again."
            EmailVerificationContract.Notification.EmailResentTwice -> "We sent the email again. Check your spam folder."
            EmailVerificationContract.Notification.AccountNotVerified -> "The change is not confirmed yet."
            is EmailVerificationContract.Notification.Error -> notification.e?.message ?: "Something went wrong."
            is EmailVerificationContract.Notification.MaxResendAttemptsReached -> "No more emails can be sent. Get help at ${notification.helpUrl}"
            null -> null
        }?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
        // Enabled only when the sending state is Idle, so a resend cannot start while a send is
        // loading.
        TextButton(
            onClick = { onEvent(EmailVerificationContract.Event.ResendEmail) },
            enabled = sending == EmailVerificationContract.EmailSendingState.Idle,
            modifier = Modifier.padding(16.dp),
        ) { Text("Send the email again") }
    }
}
