// Stand-in for a library that is not served (the shop SDK's generated Storefront types): only the
// types the app names; their fields are read through AbstractResponse.get.
package com.shopify.buy3

import com.shopify.graphql.support.AbstractResponse
import com.shopify.graphql.support.ID

class Storefront private constructor() {
    class Mutation : AbstractResponse<Mutation>()

    class CartCreatePayload : AbstractResponse<CartCreatePayload>()

    class CartLinesAddPayload : AbstractResponse<CartLinesAddPayload>()

    class CartLinesRemovePayload : AbstractResponse<CartLinesRemovePayload>()

    class CartLinesUpdatePayload : AbstractResponse<CartLinesUpdatePayload>()

    class Cart : AbstractResponse<Cart>()

    // r12shop: the cart, product and money types shop.util reads (ShopHelpersKt's conversions).
    class CartCost : AbstractResponse<CartCost>()

    class CartLineCost : AbstractResponse<CartLineCost>()

    class BaseCartLineConnection : AbstractResponse<BaseCartLineConnection>()

    class BaseCartLineEdge : AbstractResponse<BaseCartLineEdge>()

    /** One line of a cart: what it holds, how many, and what they cost. */
    interface BaseCartLine {
        fun getId(): ID

        fun getCost(): CartLineCost

        fun getMerchandise(): Merchandise

        fun getQuantity(): Int?
    }

    class CartLine : AbstractResponse<CartLine>(), BaseCartLine {
        override fun getId(): ID = get("id") as ID

        override fun getCost(): CartLineCost = get("cost") as CartLineCost

        override fun getMerchandise(): Merchandise = get("merchandise") as Merchandise

        override fun getQuantity(): Int? = get("quantity") as Int?
    }

    /** What a cart line can hold; the shop sells product variants. */
    interface Merchandise

    class ProductVariant : AbstractResponse<ProductVariant>(), Merchandise

    class ProductVariantConnection : AbstractResponse<ProductVariantConnection>()

    class ProductVariantEdge : AbstractResponse<ProductVariantEdge>()

    class Product : AbstractResponse<Product>()

    class ProductOption : AbstractResponse<ProductOption>()

    class ProductOptionValue : AbstractResponse<ProductOptionValue>()

    class SelectedOption : AbstractResponse<SelectedOption>()

    class Metafield : AbstractResponse<Metafield>()

    class Image : AbstractResponse<Image>()

    class ImageConnection : AbstractResponse<ImageConnection>()

    class ImageEdge : AbstractResponse<ImageEdge>()

    class MoneyV2 : AbstractResponse<MoneyV2>()

    /** ISO 4217 currency codes; those the shop's prices come in, and UNKNOWN_VALUE for any other. */
    enum class CurrencyCode {
        CAD,
        EUR,
        GBP,
        USD,
        UNKNOWN_VALUE
    }
}
