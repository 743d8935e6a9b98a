/*
 * Returns the key for a list index by passing the item at that position to key.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

private class FlashAccountsListItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) {

    operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
