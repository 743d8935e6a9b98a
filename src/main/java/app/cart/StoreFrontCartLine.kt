/*
 * Pairs an existing cart line's id with a quantity.
 */
package app.cart

data class StoreFrontCartLine(val lineId: String, val quantity: Int)
