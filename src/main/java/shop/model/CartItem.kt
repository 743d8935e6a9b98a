package shop.model

import app.cart.CartItemSource

/**
 * One line of the remote cart: its line id, the product with the line's variant selected, how many
 * and the line's total price.
 */
public data class CartItem(
    public val id: String,
    public val product: ProductModel,
    public val quantity: Int,
    public val price: Money,
) : CartItemSource {
    /** At most the selected variant's stock can be ordered (r13disp: the quantity picker's bound). */
    override val maxQuantity: Int get() = product.selectedVariant?.stock ?: 0
}
