package app.cart

/** A cart line the quantity picker works on: at most [maxQuantity] of it can be ordered. */
interface CartItemSource {
    val maxQuantity: Int
}
