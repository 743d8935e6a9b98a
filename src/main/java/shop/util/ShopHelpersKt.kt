/*
 * Converts Shopify Storefront GraphQL objects (cart, cart lines, products, variants, images and
 * money) into the app's own model types. Each field is read by name through get and then cast.
 * toCartModel drives the chain: each line's variant goes through toVariantModelSelection, and its
 * product goes through toProductModel, which reuses toImageModel and toMoney. Any null or
 * differently typed value that reaches a non-nullable cast throws during conversion.
 * createComposeView is separate and builds a Compose host view for a fragment.
 */
package shop.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.shopify.buy3.Storefront.BaseCartLine as q_2
import com.shopify.buy3.Storefront.BaseCartLineConnection as r_2
import com.shopify.buy3.Storefront.BaseCartLineEdge as s_2
import com.shopify.buy3.Storefront.Cart as v_2
import com.shopify.buy3.Storefront.CartCost as y_2
import com.shopify.buy3.Storefront.CurrencyCode as T_2
import com.shopify.buy3.Storefront.Image as g0_2
import com.shopify.buy3.Storefront.ImageConnection as h0_2
import com.shopify.buy3.Storefront.ImageEdge as j0_2
import com.shopify.buy3.Storefront.Metafield as t0_2
import com.shopify.buy3.Storefront.MoneyV2 as x0_2
import com.shopify.buy3.Storefront.Product as L0_2
import com.shopify.buy3.Storefront.ProductOption as P0_2
import com.shopify.buy3.Storefront.ProductOptionValue as Q0_2
import com.shopify.buy3.Storefront.ProductVariant as T0_2
import com.shopify.buy3.Storefront.ProductVariantConnection as U0_2
import com.shopify.buy3.Storefront.ProductVariantEdge as V0_2
import com.shopify.buy3.Storefront.SelectedOption as g1_2
import com.shopify.graphql.support.ID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import shop.model.Cart
import shop.model.CartItem
import shop.model.ImageModel
import shop.model.Money
import shop.model.OptionValue
import shop.model.ProductModel
import shop.model.ProductOption
import shop.model.VariantSelection

public var mainThread: Thread? = null

public const val DEFAULT_FLAGS: Int = 0

public const val DEFAULT_MODE: Int = 0

public fun v_2.toCartModel(): Cart {
    val linesList = mutableListOf<CartItem>()

    // A missing lines connection leaves the cart with an empty line list rather than failing.
    val linesConnection = this.get("lines") as r_2?
    if (linesConnection != null) {
        val edges = linesConnection.get("edges") as List<*>?
        if (edges != null) {
            for (edgeAny in edges) {
                // Null edges and null nodes are skipped, so the item list can be shorter than the
                // edge list.
                val edge = edgeAny as s_2? ?: continue
                val node = edge.get("node") as q_2? ?: continue
                // The safe cast drops any line whose merchandise is not a ProductVariant.
                val merchandise = node.getMerchandise() as? T0_2 ?: continue

                val lineId = node.getId().toString()
                // itemPrice holds the line's totalAmount, which is the cost of the whole line and
                // not a unit price.
                val lineCost = node.getCost().get("totalAmount") as x0_2
                val itemPrice = lineCost.toMoney()
                val quantity = node.getQuantity()
                val variant = merchandise.toVariantModelSelection()
                // The product is read from the variant, so one product can be converted again for
                // each line that refers to it.
                val productModel = merchandise.get("product") as L0_2
                val itemModel = ProductModel.withVariant(
                    productModel.toProductModel(),
                    variant
                )

                // quantity!! throws if the line was fetched without a quantity.
                linesList.add(
                    CartItem(
                        lineId,
                        itemModel,
                        quantity!!,
                        itemPrice
                    )
                )
            }
        }
    }

    val cartId = (this.get("id") as ID).toString()
    val checkoutUrl = this.get("checkoutUrl") as String
    val totalQuantity = this.get("totalQuantity") as Int
    val cartCost = this.get("cost") as y_2
    // The cart's cost is taken from subtotalAmount, not from a total amount.
    val subtotalAmount = cartCost.get("subtotalAmount") as x0_2
    val cost = subtotalAmount.toMoney()

    return Cart(
        cartId,
        checkoutUrl,
        totalQuantity,
        cost,
        linesList.toImmutableList()
    )
}

/**
 * The amount stays as the API's decimal string without parsing. Only USD gets a symbol: a MoneyV2
 * in EUR yields currency text "EUR".
 */
public fun x0_2.toMoney(): Money {
    val amount = this.get("amount") as String
    val currencyCode = this.get("currencyCode") as T_2
    val currencySymbol = if (currencyCode.name == "USD") "$" else currencyCode.name
    return Money(amount, currencySymbol)
}

public fun L0_2.toProductModel(): ProductModel {
    val variants = this.get("variants") as U0_2?
    val options = this.get("options") as List<*>?

    val optionModels = options?.map { optionAny ->
        val option = optionAny as P0_2
        val optionId = (option.get("id") as ID).toString()
        val optionName = option.get("name") as String
        val optionValues = option.get("optionValues") as List<*>
        // Option value names are cast as nullable, so the resulting list may contain nulls.
        val values = optionValues.map { (it as Q0_2).get("name") as String? }
        ProductOption(
            optionId,
            optionName,
            values.toImmutableList()
        )
    }
    // A product fetched without options gets an empty, immutable option list.
    val optionList = (optionModels ?: emptyList()).toImmutableList()

    // Scans the metafields for the first one whose key equals "replaceshopifyitemcta" ignoring
    // case. Null entries give a null key, which never matches. The matching metafield's value
    // becomes the description.
    val metafieldsMap = (this.get("metafields") as List<*>?)?.let { metas ->
        val ctaField = metas.find { meta ->
            val key = (meta as t0_2?)?.get("key") as String?
            key.equals("replaceshopifyitemcta", ignoreCase = true)
        } as t0_2?
        ctaField?.get("value") as String?
    }

    // With no metafields, no match or a null value, the description is the empty string.
    val description = metafieldsMap ?: ""
    val variantEdges = variants?.get("edges") as List<*>? ?: emptyList<Any?>()
    val productVariants = variantEdges.mapNotNull { edge ->
        val variantNode = (edge as V0_2).get("node") as T0_2?
        variantNode?.toVariantModelSelection()
    }

    val variantList = productVariants.toImmutableList()
    // The first variant with stock above zero is selected, otherwise the first variant, or null
    // when there are none. For stocks [0, 5, Int.MAX_VALUE], the second variant is selected.
    val selectedVariant = variantList.find { (it as VariantSelection).stock > 0 } as VariantSelection?
        ?: variantList.firstOrNull() as VariantSelection?
    val productTitle = this.get("title") as String
    val productBrand = this.get("vendor") as String
    val productDetails = this.get("descriptionHtml") as String
    val images = (this.get("images") as h0_2?)
        ?.get("edges") as List<*>?
    val imageModels = if (images?.isNotEmpty() == true) {
        images
            .mapNotNull { imageAny ->
                val image = imageAny as j0_2
                val imageNode = image.get("node") as g0_2?
                imageNode?.toImageModel()
            }
            .let { it.toImmutableList() }
    } else {
        val fallback = this.get("featuredImage") as g0_2?
        fallback?.let { persistentListOf(it.toImageModel()) } ?: persistentListOf()
    }
    return ProductModel(
        productTitle,
        productBrand,
        productDetails,
        description,
        imageModels,
        selectedVariant,
        optionList,
        variantList
    )
}

/**
 * width, height and url must be present; a missing altText becomes an empty string.
 */
public fun g0_2.toImageModel(): ImageModel {
    val width = this.get("width") as Int
    val height = this.get("height") as Int
    val url = this.get("url") as String
    val altText = this.get("altText") as String?
    return ImageModel(
        altText ?: "",
        width,
        height,
        url
    )
}

public fun T0_2.toVariantModelSelection(): VariantSelection {
    val options = this.get("selectedOptions") as List<*>?
    val optionValues = options?.map { obj ->
        val option = obj as g1_2
        val optionName = option.get("name") as String
        val value = option.get("value") as String
        OptionValue(optionName, value)
    } ?: emptyList()

    // A missing availableForSale counts as false.
    val availableForSale = (this.get("availableForSale") as Boolean?) ?: false
    // Encodes stock as 0 when the variant is not for sale. When it is for sale and
    // currentlyNotInStock is true or absent, stock is Int.MAX_VALUE, which stands for unlimited.
    // Otherwise stock is quantityAvailable. For example, a variant for sale with
    // currentlyNotInStock false and quantityAvailable 3 gets stock 3.
    val stock = if (!availableForSale) {
        0
    } else if ((this.get("currentlyNotInStock") as Boolean?) ?: true) {
        Int.MAX_VALUE
    } else {
        this.get("quantityAvailable") as Int
    }

    // The non-nullable cast means a variant without an image throws here.
    val image = (this.get("image") as g0_2).toImageModel()

    val id = (this.get("id") as ID).toString()
    val price = (this.get("price") as x0_2).toMoney()

    return VariantSelection(
        id,
        image,
        stock,
        price,
        optionValues
    )
}

/**
 * requireContext throws if the fragment is not attached to a context. The strategy disposes the
 * composition when the view tree's lifecycle owner is destroyed, rather than when the view is
 * detached.
 */
public fun createComposeView(fragment: Fragment, content: @Composable () -> Unit): ComposeView {
    val view = ComposeView(fragment.requireContext())
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    view.setContent(content)
    return view
}
