// Stand-in for a library that is not served (the shop SDK's generated Storefront types, Shopify buy3):
// the response types the app names, their fields read through AbstractResponse.get and filled from
// the JSON by field (nested objects get the type the real schema gives them), and the query builders
// the app's cart code writes its queries with (the query text is built as the real SDK builds it).
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.ID
import com.shopify.graphql.support.Input
import com.shopify.graphql.support.Query

class Storefront private constructor() {
    // Responses.

    class QueryRoot : AbstractResponse<QueryRoot>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "cart" -> ::Cart
            "product" -> ::Product
            "node" -> when (typename) {
                "Product" -> ::Product
                "ProductVariant" -> ::ProductVariant
                "Cart" -> ::Cart
                else -> ::UnknownNode
            }
            else -> null
        }
    }

    class Mutation : AbstractResponse<Mutation>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "cartCreate" -> ::CartCreatePayload
            "cartLinesAdd" -> ::CartLinesAddPayload
            "cartLinesRemove" -> ::CartLinesRemovePayload
            "cartLinesUpdate" -> ::CartLinesUpdatePayload
            "cartDiscountCodesUpdate" -> ::CartDiscountCodesUpdatePayload
            else -> null
        }
    }

    /** An object fetched by its global id (query root's node field). */
    interface Node

    class UnknownNode : AbstractResponse<UnknownNode>(), Node

    class CartCreatePayload : AbstractResponse<CartCreatePayload>() {
        override fun fieldType(field: String, typename: String?) = cartPayloadField(field)
    }

    class CartLinesAddPayload : AbstractResponse<CartLinesAddPayload>() {
        override fun fieldType(field: String, typename: String?) = cartPayloadField(field)
    }

    class CartLinesRemovePayload : AbstractResponse<CartLinesRemovePayload>() {
        override fun fieldType(field: String, typename: String?) = cartPayloadField(field)
    }

    class CartLinesUpdatePayload : AbstractResponse<CartLinesUpdatePayload>() {
        override fun fieldType(field: String, typename: String?) = cartPayloadField(field)
    }

    class CartDiscountCodesUpdatePayload : AbstractResponse<CartDiscountCodesUpdatePayload>() {
        override fun fieldType(field: String, typename: String?) = cartPayloadField(field)
    }

    class CartUserError : AbstractResponse<CartUserError>()

    /** A discount code entered on a cart, and whether the shop applies it. */
    class CartDiscountCode : AbstractResponse<CartDiscountCode>()

    class Cart : AbstractResponse<Cart>(), Node {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "cost" -> ::CartCost
            "lines" -> ::BaseCartLineConnection
            "discountCodes" -> ::CartDiscountCode
            else -> null
        }
    }

    class CartCost : AbstractResponse<CartCost>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field.endsWith("Amount")) ::MoneyV2 else null
    }

    class BaseCartLineConnection : AbstractResponse<BaseCartLineConnection>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            when (field) {
                "edges" -> ::BaseCartLineEdge
                "nodes" -> ::CartLine
                else -> null
            }
    }

    class BaseCartLineEdge : AbstractResponse<BaseCartLineEdge>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "node") ::CartLine else null
    }

    /** One line of a cart: what it holds, how many, and what they cost. */
    interface BaseCartLine {
        fun getId(): ID

        fun getCost(): CartLineCost

        fun getMerchandise(): Merchandise

        fun getQuantity(): Int?
    }

    class CartLine : AbstractResponse<CartLine>(), BaseCartLine, Node {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "cost" -> ::CartLineCost
            "merchandise" -> ::ProductVariant
            else -> null
        }

        override fun getId(): ID = get("id") as ID

        override fun getCost(): CartLineCost = get("cost") as CartLineCost

        override fun getMerchandise(): Merchandise = get("merchandise") as Merchandise

        override fun getQuantity(): Int? = get("quantity") as Int?
    }

    /** What a cart line can hold; the shop sells product variants. */
    interface Merchandise

    class CartLineCost : AbstractResponse<CartLineCost>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field.endsWith("Amount")) ::MoneyV2 else null
    }

    class MoneyV2 : AbstractResponse<MoneyV2>() {
        /** The currency comes as its ISO code; it is read as the schema's enum. */
        override fun get(field: String): Any? = super.get(field).let { value ->
            if (field == "currencyCode" && value is String) {
                CurrencyCode.entries.firstOrNull { it.name == value } ?: CurrencyCode.UNKNOWN_VALUE
            } else {
                value
            }
        }
    }

    class Image : AbstractResponse<Image>()

    class ImageConnection : AbstractResponse<ImageConnection>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "edges") ::ImageEdge else null
    }

    class ImageEdge : AbstractResponse<ImageEdge>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "node") ::Image else null
    }

    class SelectedOption : AbstractResponse<SelectedOption>()

    class Metafield : AbstractResponse<Metafield>(), Node

    class ProductOption : AbstractResponse<ProductOption>(), Node {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "optionValues") ::ProductOptionValue else null
    }

    class ProductOptionValue : AbstractResponse<ProductOptionValue>(), Node

    class Product : AbstractResponse<Product>(), Node {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "metafields" -> ::Metafield
            "options" -> ::ProductOption
            "featuredImage" -> ::Image
            "images" -> ::ImageConnection
            "variants" -> ::ProductVariantConnection
            else -> null
        }
    }

    class ProductVariantConnection : AbstractResponse<ProductVariantConnection>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "edges") ::ProductVariantEdge else null
    }

    class ProductVariantEdge : AbstractResponse<ProductVariantEdge>() {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? =
            if (field == "node") ::ProductVariant else null
    }

    class ProductVariant : AbstractResponse<ProductVariant>(), Merchandise, Node {
        override fun fieldType(field: String, typename: String?): (() -> AbstractResponse<*>)? = when (field) {
            "price", "compareAtPrice" -> ::MoneyV2
            "image" -> ::Image
            "selectedOptions" -> ::SelectedOption
            "product" -> ::Product
            else -> null
        }
    }

    /** ISO 4217 currency codes; those the shop's prices come in, and UNKNOWN_VALUE for any other. */
    enum class CurrencyCode {
        CAD,
        EUR,
        GBP,
        USD,
        UNKNOWN_VALUE
    }

    // Query builders: each writes into the query text it shares with the query it is nested in.

    fun interface QueryRootQueryDefinition {
        fun define(query: QueryRootQuery)
    }

    fun interface MutationQueryDefinition {
        fun define(query: MutationQuery)
    }

    class QueryRootQuery(queryBuilder: StringBuilder) : Query<QueryRootQuery>(queryBuilder)

    class MutationQuery(queryBuilder: StringBuilder) : Query<MutationQuery>(queryBuilder)

    // The queries of Node types select their id first, as the SDK's do.
    class CartQuery(queryBuilder: StringBuilder) : Query<CartQuery>(queryBuilder) {
        init {
            startField("id")
        }
    }

    class ProductQuery(queryBuilder: StringBuilder) : Query<ProductQuery>(queryBuilder) {
        init {
            startField("id")
        }
    }

    class ProductVariantQuery(queryBuilder: StringBuilder) : Query<ProductVariantQuery>(queryBuilder) {
        init {
            startField("id")
        }
    }

    class ImageQuery(queryBuilder: StringBuilder) : Query<ImageQuery>(queryBuilder)

    // Inputs.

    /** A line to add: the merchandise (variant) id and its quantity. */
    class CartLineInput(var merchandiseId: ID) {
        var quantityInput: Input<Int> = Input.undefined()

        var quantity: Int?
            get() = quantityInput.value
            set(value) {
                quantityInput = Input.optional(value)
            }

        fun appendTo(builder: StringBuilder) {
            builder.append('{')
            builder.append("merchandiseId:")
            Query.appendQuotedString(builder, merchandiseId.toString())
            if (quantityInput.isDefined) {
                builder.append(",quantity:")
                builder.append(quantityInput.value ?: "null")
            }
            builder.append('}')
        }
    }

    /** A line to change: its id and its new quantity. */
    class CartLineUpdateInput(var id: ID) {
        var quantityInput: Input<Int> = Input.undefined()

        var quantity: Int?
            get() = quantityInput.value
            set(value) {
                quantityInput = Input.optional(value)
            }
    }

    /** A metafield to select on a resource: its key and (optionally) its namespace. */
    class HasMetafieldsIdentifier(var key: String) {
        var namespaceInput: Input<String> = Input.undefined()

        var namespace: String?
            get() = namespaceInput.value
            set(value) {
                namespaceInput = Input.optional(value)
            }
    }

    companion object {
        /** The query text "{...}" of a read. */
        @JvmStatic
        fun query(definition: QueryRootQueryDefinition): QueryRootQuery {
            val builder = StringBuilder("{")
            val query = QueryRootQuery(builder)
            definition.define(query)
            builder.append('}')
            return query
        }

        /** The query text "mutation{...}" of a write. */
        @JvmStatic
        fun mutation(definition: MutationQueryDefinition): MutationQuery {
            val builder = StringBuilder("mutation{")
            val query = MutationQuery(builder)
            definition.define(query)
            builder.append('}')
            return query
        }

        private fun cartPayloadField(field: String): (() -> AbstractResponse<*>)? = when (field) {
            "cart" -> ::Cart
            "userErrors" -> ::CartUserError
            else -> null
        }
    }
}
