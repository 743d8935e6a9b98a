/*
 * Renders the bank accounts screen inside a loadable scaffold, passing it the loading flag, the
 * accounts held in state and a reload action. When there are accounts it shows the list with edit
 * navigation. When there are none it shows a prompt that leads to the add-account flow.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen

internal class BankAccountsContent(
    private val state: BankAccountsContract.State,
    private val sendEvent: (BankAccountsContract.Event) -> Unit,
    private val banksState: State<BankAccountsContract.GetBankAccountsState>,
    private val goToEdit: () -> Unit,
    private val goToAddBankAccount: () -> Unit,
) {
    @Composable
    operator fun invoke(toolbarScope: ColumnScope) {
        val loading = banksState.value == BankAccountsContract.GetBankAccountsState.Loading
        val content = state.bankAccounts
        // Keyed on sendEvent so the reload lambda keeps its identity across recompositions until
        // sendEvent itself changes.
        val reloadAction = remember(sendEvent) {
            { sendEvent(BankAccountsContract.Event.ReloadBankAccounts) }
        }

        AxsLoadableScreen(
            loading = loading,
            content = content,
            action = reloadAction,
        ) { items ->
            if (items.isNotEmpty()) {
                BankAccountsList(
                    loadableScope = this,
                    items = items,
                    goToEdit = goToEdit,
                )
            } else {
                NoBankAccountsSaved(
                    goToAddPaymentMethod = goToAddBankAccount,
                )
            }

            // The add-account footer appears only when the fetch state is Idle and the list is
            // non-empty, because the empty-list prompt already offers the same navigation.
            if (banksState.value == BankAccountsContract.GetBankAccountsState.Idle && items.isNotEmpty()) {
                AddBankAccountFooter(goToAddBankAccount)
            }
        }
    }

}
