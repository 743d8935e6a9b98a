/*
 * Sample orders for Compose previews: a US Flash order whose event comes from the events package's
 * preview data, and a purchased order with one detail line.
 */
package com.belrelia.sdk.shared.models

/**
 * Sample orders used only by Compose previews.
 */
object PreviewData {

    val order = AXSOrder(
        uniqueOrderId = "1234567",
        event = com.belrelia.sdk.events.PreviewData.event,
        system = AXSOrder.System.Flash,
        region = AXSRegionData.US,
    )

    /**
     * The numbers agree: the single detail line is 2 × 50.0 = 100.0, matching subTotal, and total
     * adds 12.5 on top.
     */
    val purchasedOrder = AXSPurchasedOrder(
        number = "1234567",
        title = "Test Event",
        date = AXSTime(),
        venue = AXSPurchasedOrder.Venue(label = "Test Venue, Denver, CO"),
        currency = "USD",
        subTotal = 100.0,
        total = 112.5,
        details = listOf(
            AXSPurchasedOrder.Detail(description = "General Admission", qty = 2, price = 50.0, subTotal = 100.0, currency = "USD", date = AXSTime()),
        ),
        accountName = "Alex Fan",
        accountNumber = "123456",
        billingInfo = AXSPurchasedOrder.BillingInfo(line1 = "1 Main St", city = "Denver", state = "CO", country = "US", zip = "80202"),
    )
}
