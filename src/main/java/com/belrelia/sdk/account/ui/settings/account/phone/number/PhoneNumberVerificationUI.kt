/*
 * Draws the phone step from the view model's state: the banner, the number the code goes to, a
 * mode switch and the send button. SwitchMode and SendCode are sent through onEvent. The banner's
 * content comes from bannerState, which the caller owns.
 */
package com.belrelia.sdk.account.ui.settings.account.phone.number

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.auth.models.AXSOtpMode
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState

/**
 * The phone step of the phone number change: where the code goes, by text message or call, and
 * the button that sends it; [onClose] leaves the change.
 */
@Composable
internal fun UI(
    state: PhoneNumberVerificationContract.State,
    onEvent: (PhoneNumberVerificationContract.Event) -> Unit,
    bannerState: AxsBannerState,
    onClose: () -> Unit,
) {
    Column {
        AxsBanner(bannerState)
        // A null country code leaves just the plus sign. A code of 44 with number 7700 gives "+44
        // 7700", and no code gives "+ 7700".
        Text("We will send a code to +${state.number.countryCode ?: ""} ${state.number.number}.", Modifier.padding(16.dp))
        TextButton(onClick = { onEvent(PhoneNumberVerificationContract.Event.SwitchMode) }, modifier = Modifier.padding(horizontal = 16.dp)) {
            // The label names the other mode, the one SwitchMode will pick.
            Text(if (state.selectedMode == AXSOtpMode.TextMessage) "Call me instead" else "Text me instead")
        }
        // dataReady is set only after the view model starts the code session, so without a
        // signed-in user the button stays off.
        Button(
            onClick = { onEvent(PhoneNumberVerificationContract.Event.SendCode) },
            enabled = state.dataReady,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        ) { Text("Send code") }
        TextButton(onClick = onClose, modifier = Modifier.padding(horizontal = 16.dp)) { Text("Cancel") }
    }
}
