// Stands in for the Storefront SDK (Shopify buy3, not served): how often, and after what delay, a
// failed call is sent again.
package com.shopify.buy3

class RetryHandler(val maxCount: Int, val delayMillis: Long) {
    companion object {
        @JvmField
        val NO_RETRY = RetryHandler(0, 0)
    }
}
