/*
 * Shows the delete-accounts confirmation only while show is true. When show is false nothing is
 * composed, so the dialog and its content leave the composition.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.runtime.Composable

internal class BankAccountsDeleteConfirm(
    private val state: BankAccountsContract.State,
    private val closeEdit: () -> Unit,
    private val sendEvent: (BankAccountsContract.Event) -> Unit,
) {
    @Composable
    operator fun invoke(show: Boolean) {
        if (show) {
            DeleteBankAccounts(
                state = state,
                closeEdit = closeEdit,
                sendEvent = sendEvent,
            )
        }
    }
}
