package com.belrelia.sdk.events.managers

/**
 * The patterns (regular expressions) of the urls the purchase flow keeps in its web view rather
 * than handing to the browser.
 */
interface InAppPurchaseDataProvider {
    val inAppUrlPatterns: List<Regex>
}
