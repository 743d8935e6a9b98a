package com.belrelia.sdk.events.managers

/**
 * Decides which links of the purchase flow stay in its web view: those matching a pattern of
 * [dataProvider]; the others open in the browser.
 */
class InAppPurchaseManager(private val dataProvider: InAppPurchaseDataProvider) {

    fun shouldOpenUrlInApp(url: String): Boolean =
        dataProvider.inAppUrlPatterns.any { it.matches(url) }
}
