package app.cart

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.Query

/**
 * Writes the mutation that sets the discount codes of the cart [cartId] to [codes] (none removes
 * them), selecting the cart's fields and each code with whether the shop applies it.
 */
class CartDiscountCodesMutation(
    @JvmField val cartId: String,
    @JvmField val codes: List<String>,
) : Storefront.MutationQueryDefinition {
    override fun define(mutation: Storefront.MutationQuery) {
        mutation.startField("cartDiscountCodesUpdate")
        val builder = mutation._queryBuilder
        builder.append("(cartId:")
        Query.appendQuotedString(builder, cartId)
        builder.append(",discountCodes:[")
        codes.forEachIndexed { index, code ->
            if (index > 0) builder.append(',')
            Query.appendQuotedString(builder, code)
        }
        builder.append("]){cart{")
        val cart = Storefront.CartQuery(builder)
        CartQueryBuilder.appendCartFields(cart)
        cart.startField("discountCodes")
        builder.append("{code,applicable}")
        // Closes the cart selection and the mutation body.
        builder.append('}').append('}')
    }
}
