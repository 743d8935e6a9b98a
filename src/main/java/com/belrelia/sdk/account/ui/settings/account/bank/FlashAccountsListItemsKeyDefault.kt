package com.belrelia.sdk.account.ui.settings.account.bank

/**
 * A key function that ignores its argument and always returns null.
 */
private object FlashAccountsListItemsKeyDefault {
    operator fun invoke(value: Any?): Any? {
        return null
    }
}
