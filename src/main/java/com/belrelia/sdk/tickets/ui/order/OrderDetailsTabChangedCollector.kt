/*
 * Passes each collected page number to onTabChanged unchanged.
 */
package com.belrelia.sdk.tickets.ui.order

class OrderDetailsTabChangedCollector(
    private val onTabChanged: (Int) -> Unit
) : suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        onTabChanged.invoke(page)
    }
}
