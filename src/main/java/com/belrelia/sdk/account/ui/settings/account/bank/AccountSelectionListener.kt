/*
 * Wraps one bank account so that a selection toggle sends AccountSelectionChanged with that
 * account and the new selected flag.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.auth.models.AXSBankAccount

private class AccountSelectionListener(
    private val sendEvent: (BankAccountsContract.Event) -> Unit,
    private val account: AXSBankAccount,
) {
    operator fun invoke(selected: Boolean) = sendEvent(BankAccountsContract.Event.AccountSelectionChanged(account, selected))
}
