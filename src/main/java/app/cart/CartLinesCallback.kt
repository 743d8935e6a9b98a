/*
 * Turns a cart-line mutation response into its cart and passes that to a CartResultHandler; kind 0
 * reads cartLinesUpdate, 1 reads cartLinesAdd, and any other value reads cartLinesRemove.
 */
package app.cart

import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.CartLinesAddPayload as I_2
import com.shopify.buy3.Storefront.CartLinesRemovePayload as J_2
import com.shopify.buy3.Storefront.CartLinesUpdatePayload as K_2
import com.shopify.buy3.Storefront.Cart as v_2
import com.shopify.buy3.Storefront.Mutation as y0_2
import checkout.CartResultHandler

class CartLinesCallback(@JvmField val callback: CartResultHandler, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A response without data, or a payload without a cart, passes null to the handler.
        val event0 = (p1 as GraphResponse<*>).data as y0_2?

        val cart: v_2? = when (kind) {
            0 -> (event0?.get("cartLinesUpdate") as K_2?)?.get("cart")
            1 -> (event0?.get("cartLinesAdd") as I_2?)?.get("cart")
            else -> (event0?.get("cartLinesRemove") as J_2?)?.get("cart")
        } as v_2?

        callback.invoke(cart)
        return Unit
    }
}
