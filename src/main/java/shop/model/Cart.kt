package shop.model

import kotlinx.collections.immutable.ImmutableList

/**
 * The remote cart: its id, the address its checkout opens, how many items it holds, their
 * subtotal and its lines.
 */
public data class Cart(
    public val id: String,
    public val checkoutUrl: String,
    public val totalQuantity: Int,
    public val subtotal: Money,
    public val items: ImmutableList<CartItem>,
)
