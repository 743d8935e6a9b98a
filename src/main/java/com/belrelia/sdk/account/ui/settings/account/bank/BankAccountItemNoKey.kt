package com.belrelia.sdk.account.ui.settings.account.bank

object BankAccountItemNoKey : Function1<Any?, Any?> {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(i: Any?): Nothing? = null // default content type: items have none
}
