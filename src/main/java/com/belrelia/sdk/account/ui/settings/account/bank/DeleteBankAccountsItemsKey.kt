/*
 * Returns the content type for a list index by applying contentType to the item at that position.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

private class DeleteBankAccountsItemsKey(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) {

    operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
