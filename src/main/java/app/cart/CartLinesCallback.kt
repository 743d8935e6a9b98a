package app.cart

import Fe.I_2
import Fe.J_2
import Fe.K_2
import Fe.v_2
import Fe.y0_2
import checkout.CartResultHandler

/**
 * Maps a cart mutation response to a cart; kind 0 reads cartLinesUpdate, 1 cartLinesAdd, any other
 * value cartLinesRemove.
 */
class CartLinesCallback(@JvmField val callback: CartResultHandler, @JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A null response body or missing field passes null to the callback instead of throwing.
        val event0 = (p1 as Fe.g_2).a as y0_2?

        val cart: v_2? = when (kind) {
            0 -> (event0?.d("cartLinesUpdate") as K_2?)?.d("cart")
            1 -> (event0?.d("cartLinesAdd") as I_2?)?.d("cart")
            else -> (event0?.d("cartLinesRemove") as J_2?)?.d("cart")
        } as v_2?

        callback.invoke(cart)
        return Unit
    }
}
