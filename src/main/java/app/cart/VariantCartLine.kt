/*
 * Converts a variant id and quantity into a CartLineInput for cart mutations.
 */
package app.cart

import com.shopify.buy3.Storefront.CartLineInput as G_2
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input

data class VariantCartLine(val variantId: String, val quantity: Int) {
    fun toLine(): G_2 {
        val merchandise = ID(variantId)
        val line = G_2(merchandise)
        line.quantityInput = Input.undefined()
        line.merchandiseId = merchandise
        // Replaces the undefined placeholder set above with the real quantity.
        line.quantityInput = Input(quantity, true)
        return line
    }
}
