/*
 * Shows the mobile-id screen by passing the view model's state, its event sink and a back action
 * to `UI`. It also runs the covid agreement dialog from local Compose state, which the view
 * model's effects set and clear. The dialog's Accept button sends `SaveCovidAgreement` back to the
 * model. Alongside the screen are a preview annotation for two phone sizes and a preview provider
 * that yields one linked flash account.
 */
package com.belrelia.sdk.tickets.ui.mobileid

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeContract.Effect
import com.belrelia.sdk.tickets.ui.mobileid.MobileIdBarcodeContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator

/**
 * The mobile-id screen: the barcodes of [MobileIdBarcodeViewModel], and the covid agreement
 * alert for an account that must accept it before its barcode is shown. Back leaves the screen
 * (and the hosting activity when it is the first screen).
 */
object MobileIdBarcodeScreen : AxsScreen<MobileIdBarcodeViewModel> {

    @Composable
    override fun Show(model: MobileIdBarcodeViewModel) {
        // Back navigates up with `allowActivityFinish = true`, so leaving the first screen can
        // close the activity.
        val navigator = LocalNavigator.current
        // The user whose alert is open, or null when none is. It survives recomposition but not
        // leaving composition, since it is held with `remember` rather than saved state.
        var covidAlertUser by remember { mutableStateOf<AXSFlashUser?>(null) }

        UI(
            state = model.state,
            sendEvent = model::setEvent,
            onBack = { navigator { navigateUp(allowActivityFinish = true) } },
        )

        // Accept only sends the event and does not clear `covidAlertUser`. The dialog stays open
        // until a `DismissCovidAlert` effect arrives. Cancel and dismissing outside clear the
        // local state without telling the model.
        covidAlertUser?.let { user ->
            AlertDialog(
                onDismissRequest = { covidAlertUser = null },
                title = { Text("Health and safety") },
                text = { Text("${user.fullName} must accept the event's health and safety terms before the barcode is shown.") },
                confirmButton = {
                    TextButton(onClick = { model.setEvent(Event.SaveCovidAgreement(user)) }) { Text("Accept") }
                },
                dismissButton = { TextButton(onClick = { covidAlertUser = null }) { Text("Cancel") } },
            )
        }

        // Keyed on `Unit`, so collection starts once when `Show` enters composition and is
        // cancelled when it leaves.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    is Effect.ShowCovidAlert -> covidAlertUser = effect.user
                    Effect.DismissCovidAlert -> covidAlertUser = null
                }
            }
        }
    }
}

/** Previews of the screen on a phone and on a small phone. */
@Preview(name = "Phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "Small phone", device = "spec:width=360dp,height=640dp")
annotation class PreviewFullScreens

/** A linked flash account for previews. */
class AXSFlashUserProvider : PreviewParameterProvider<AXSFlashUser> {
    /**
     * `regionId` comes from the same `AXSRegionData.current` as `region`, so the two agree.
     */
    override val values: Sequence<AXSFlashUser> = sequenceOf(
        AXSFlashUser(
            memberId = 1001L,
            mobileId = 2002L,
            email = "fan@example.com",
            region = AXSRegionData.current,
            regionId = AXSRegionData.current.regionId,
            firstName = "Alex",
            lastName = "Fan",
        )
    )
}
