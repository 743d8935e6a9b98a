package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belrelia.sdk.auth.models.AXSBankAccount

/**
 * Item content of the bank accounts list: draws a [BankAccountItem] for the account at the given index.
 */
class BankAccountItemContent(
    private val items: List<AXSBankAccount>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, idx: Int) {
        // Indexes the captured list directly, so idx must stay within the list size passed to the
        // lazy list.
        val account = items[idx]
        BankAccountItem(bankAccount = account)
    }
}
