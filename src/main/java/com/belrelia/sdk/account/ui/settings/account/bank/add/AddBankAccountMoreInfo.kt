/*
 * Renders an info icon for the account number field that, when tapped, hides the on-screen
 * keyboard and then opens the bottom sheet supplied by the caller. The icon's click handler
 * delegates to the companion showInfoSheet, so other code can run the same hide-then-show sequence
 * without drawing the icon.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.providers.BottomSheetProvider

class AddBankAccountMoreInfo(private val keyboardController: SoftwareKeyboardController?, private val bottomSheet: BottomSheetProvider) {
    @Composable
    fun Content() {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = "Account # more info",
            modifier = Modifier
                .clip(RoundedCornerShape(25.dp))
                .clickable {
                    showInfoSheet(keyboardController = keyboardController, bottomSheet = bottomSheet)
                },
        )
    }

    companion object {
        fun showInfoSheet(keyboardController: SoftwareKeyboardController?, bottomSheet: BottomSheetProvider) {
            // The keyboard is hidden before the sheet is shown; a null controller skips this step
            // and the sheet still opens.
            keyboardController?.hide()
            bottomSheet.show()
        }
    }
}
