package checkout

import com.shopify.buy3.Storefront

/** Receives the cart a Storefront cart mutation returned, or null when the response held none. */
typealias CartResultHandler = (Storefront.Cart?) -> Unit
