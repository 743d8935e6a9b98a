/*
 * Renders the delete-account menu label as text in the error color, and it can only be placed
 * inside a Row.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.runtime.Composable
import com.belrelia.sdk.account.R
import androidx.compose.foundation.layout.RowScope as i0_2
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.res.stringResource

internal object DeleteAccountMenuItem {
	@Composable
	fun i0_2.Item() {
		Text(
			text = stringResource(R.string.axs_account_account_settings_menu_delete_account),
			color = androidx.compose.material3.MaterialTheme.colorScheme.error,
			style = MaterialTheme.typography.subtitle1
		)
	}
}
