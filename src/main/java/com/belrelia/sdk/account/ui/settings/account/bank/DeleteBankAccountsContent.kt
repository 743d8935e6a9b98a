/*
 * Shows the bank accounts as a list whose rows can be marked for deletion, and a confirmation
 * dialog for the delete. The caller owns both MutableState values. selectedAccounts is only read
 * here, to mark rows. deleteAccountsDialogVisible is only cleared here, so the dialog is opened
 * from outside this class. Row taps send SelectAccount through sendEvent. The confirm button sends
 * DeleteBankAccounts and then calls close.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.widgets.AxsAlertDialog

internal class DeleteBankAccountsContent(
    private val state: BankAccountsContract.State,
    private val selectedAccounts: MutableState<List<AXSBankAccount>>,
    private val sendEvent: (BankAccountsContract.Event) -> Unit,
    private val deleteAccountsDialogVisible: MutableState<Boolean>,
    private val typography: Typography,
    private val close: () -> Unit
) {

    /**
     * This is an extension on ColumnScope so that Modifier.weight is available; it must be invoked
     * from inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        // A weight of 1f gives the list all the height the parent column has left after its other
        // children.
        Column(modifier = Modifier.weight(1f)) {
            // A null account list is shown as zero rows rather than failing.
            LazyColumnContent(state.bankAccounts ?: emptyList())
        }

        if (deleteAccountsDialogVisible.value) {
            // Cancel, and any dismissal from outside the dialog, only set the flag back to false;
            // no event is sent and the selection is left as it was.
            AxsAlertDialog(
                title = R.string.axs_bank_accounts_delete_bank_accounts_delete_dialog_title,
                message = R.string.axs_bank_accounts_delete_bank_accounts_delete_dialog_message,
                confirmButton = {
                    Text(
                        text = stringResource(R.string.axs_bank_accounts_delete_bank_accounts_delete_dialog_remove_button),
                        modifier = Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable {
                                // The flag is cleared before the event is sent and before close
                                // runs, so the dialog is already hidden when the screen leaves.
                                deleteAccountsDialogVisible.value = false
                                sendEvent(BankAccountsContract.Event.DeleteBankAccounts)
                                close()
                            }
                            .padding(12.dp),
                        style = typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.error,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                },
                dismissButton = {
                    Text(
                        text = stringResource(R.string.axs_bank_accounts_delete_bank_accounts_delete_dialog_cancel_button),
                        modifier = Modifier
                            .padding(8.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .clickable { deleteAccountsDialogVisible.value = false }
                            .padding(12.dp),
                        style = typography.bodyMedium.copy(
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium
                        ),
                    )
                },
                onDismiss = { deleteAccountsDialogVisible.value = false }
            )
        }
    }

    @Composable
    private fun ColumnScope.LazyColumnContent(bankAccounts: List<AXSBankAccount>) {
        // The outer Column already takes the leftover space, so this fillMaxSize and weight pair
        // just fills that same area.
        LazyColumn(
            modifier = Modifier.fillMaxSize().weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentType returns null for every row, so all rows share one content type; with no
            // key given, rows are identified by their position.
            items(
                count = bankAccounts.size,
                contentType = { null }
            ) { index ->

                val account = bankAccounts[index]
                // contains compares with equals, so a row counts as selected when an equal account
                // is in the list. Reading .value here makes the row recompose when the selection
                // changes.
                val selected = selectedAccounts.value.contains(account)

                // The tap only sends SelectAccount; this class never writes selectedAccounts, so
                // the mark changes only when that state is updated elsewhere.
                BankAccountItem(
                    account = account,
                    isSelectIcon = selected,
                    deleteBankAccount = true,
                    onclick = {
                        sendEvent(
                            BankAccountsContract.Event.SelectAccount(
                                account
                            )
                        )
                    }
                )
            }
        }
    }
}
