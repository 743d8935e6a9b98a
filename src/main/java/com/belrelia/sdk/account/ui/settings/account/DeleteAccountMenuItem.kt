package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.belrelia.sdk.account.R
import G.i0_2
import Oc.b_2
import T.A4_2
import T.H_2
import T.x4_2

internal object DeleteAccountMenuItem {
	@Composable
	fun i0_2.Item() {
		// Red-style label for the delete account row, with color and text style taken from the
		// current composition theme.
		x4_2.b(
			text = b_2.F(currentComposer, R.string.axs_account_account_settings_menu_delete_account),
			color = H_2.a.current.b(),
			style = A4_2.b.current.g
		)
	}
}
