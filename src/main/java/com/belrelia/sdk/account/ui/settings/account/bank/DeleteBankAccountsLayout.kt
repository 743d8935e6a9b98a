/*
 * Draws the toolbar's trailing delete action. A weighted spacer pushes the icon button to the end
 * of the row, and tapping the button sets the shared dialog-visibility state to true. The button
 * is enabled, and tinted with the action color, only while count is above zero. Otherwise it is
 * tinted with the icon color at disabled alpha.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belrelia.sdk.account.R
import com.belrelia.sdk.ui.providers.LocalCustomizedTheme

internal class DeleteBankAccountsLayout(
    private val count: Int,
    private val deleteAccountsDialogVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Modifier.weight is only available inside RowScope, hence the with(scope) block.
        Spacer(modifier = with(scope) { Modifier.weight(1f) })

        val enableAction = count > 0
        // Remembered without keys, so the lambda from the first composition is kept and writes to
        // the MutableState that was passed in then.
        val deleteAction = remember {
            { deleteAccountsDialogVisible.value = true }
        }

        IconButton(
            onClick = deleteAction,
            enabled = enableAction,
        ) {
            // Alpha of the icon tint while no account is selected
            val disabledAlpha = ContentAlpha.disabled
            Icon(
                painter = painterResource(id = R.drawable.ic_delete),
                tint = if (count > 0) {
                    LocalCustomizedTheme.current.color(
                        override = { toolbarActionColor },
                        default = { b() },
                    )
                } else {
                    LocalCustomizedTheme.current.color(
                        override = { toolbarIconColor?.copy(alpha = disabledAlpha) },
                        default = { c() },
                    )
                },
                contentDescription = null,
            )
        }
    }

}
