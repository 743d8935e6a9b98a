/*
 * Shows a continue/cancel alert about changing the phone number, driven by a visibility flag
 * shared with the caller. Both buttons clear the flag, and only continue also sends
 * RequestPhoneNumberChange.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belrelia.sdk.account.R
import com.belrelia.sdk.ui.widgets.AxsAlertDialog

internal class PhoneChangeAlertContent(
	private val sendEvent: (AccountSettingsContract.Event) -> Unit,
	private val phoneChangeDialogVisible: MutableState<Boolean>
) {
	@Composable
	fun AnimatedVisibilityScope.Content() {
		AxsAlertDialog(
			title = null,
			text = R.string.axs_account_account_settings_phone_number_alert_title,
			confirmButtonText = com.belrelia.sdk.base.ui.R.string.axs_app_shared_continue,
			cancelButtonText = com.belrelia.sdk.base.ui.R.string.axs_app_shared_cancel,
			confirmClicked = { phoneChangeDialogVisible.value = false; sendEvent(AccountSettingsContract.Event.RequestPhoneNumberChange) },
			cancelClicked = { phoneChangeDialogVisible.value = false },
		)
	}
}
