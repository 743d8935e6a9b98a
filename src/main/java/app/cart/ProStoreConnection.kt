package app.cart

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.Query

/**
 * Writes one Storefront read: kind 0 the product with the global id [id] (its fields, its first
 * images and its variants), any other kind the cart with that id. [cartQueryBuilder] is not stored;
 * the field helpers are called statically, as in CartMutation.
 */
class ProStoreConnection(
    @JvmField val id: String,
    cartQueryBuilder: CartQueryBuilder?,
    @JvmField val kind: Int
) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        val builder = query._queryBuilder
        if (kind == 0) {
            query.startField("node")
            builder.append("(id:")
            Query.appendQuotedString(builder, id)
            builder.append(')').append('{')
            builder.append("__typename")
            builder.append(',').append("... on ").append("Product").append('{')
            val product = Storefront.ProductQuery(builder)
            CartQueryBuilder.appendProductFields(product, PRODUCT_IMAGES)
            product.startField("variants")
            builder.append("(first:").append(PAGE_SIZE).append(')')
            builder.append('{').append("edges").append('{').append("node").append('{')
            CartQueryBuilder.appendVariantFields(Storefront.ProductVariantQuery(builder))
            // Closes node, edges and variants, then the Product fragment and node.
            builder.append('}').append('}').append('}')
            builder.append('}').append('}')
        } else {
            query.startField("cart")
            builder.append("(id:")
            Query.appendQuotedString(builder, id)
            builder.append(')').append('{')
            CartQueryBuilder.appendCartFields(Storefront.CartQuery(builder))
            builder.append('}')
        }
    }

    private companion object {
        /** The most images a product page shows. */
        const val PRODUCT_IMAGES = 20

        /** Storefront's largest page; a product with more variants shows the first ones only. */
        const val PAGE_SIZE = 250
    }
}
