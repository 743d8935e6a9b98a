/*
 * Shows a country picker seeded with the state's featured countries; choosing one sends its phone
 * code as a SetCountryCode event and clears the caller's visibility flag, while cancelling only
 * clears the flag.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.Event
import com.belrelia.sdk.ui.widgets.country.AxsCountryPickerDialog

@Composable
internal fun AccountCountriesDialog(
    state: AccountSettingsContract.State,
    sendEvent: (Event) -> Unit,
    countriesDialogVisible: MutableState<Boolean>
) {
    val featuredCountries = state.featuredCountries

    // Both callbacks set countriesDialogVisible to false, so the dialog shows again only after a
    // caller sets it back to true, as ToolbarContent does when the code is clicked.
    AxsCountryPickerDialog(
        modifier = Modifier.fillMaxWidth(),
        featuredCountries = featuredCountries,
        onCountrySelected = { country ->
            sendEvent(Event.SetCountryCode(country.phoneCode))
            countriesDialogVisible.value = false
        },
        onCancel = { ->
            countriesDialogVisible.value = false
        }
    )
}
