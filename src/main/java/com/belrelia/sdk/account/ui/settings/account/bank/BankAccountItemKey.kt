/*
 * Maps a list index to the key that the given key function returns for the account at that index.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.auth.models.AXSBankAccount

class BankAccountItemKey(
    private val key: Function1<Any, Any>,
    private val items: List<AXSBankAccount>
) : Function1<Int, Any?> {
    override fun invoke(idx: Int): Any = key(items[idx])
}
