package cartui

import com.synotec.core.features.navigation.types.FavoriteIconUrl

/** What the product screen asks of its view model. */
sealed interface CartEvents {
    /** Marks the item [itemId] as a favourite ([selected]) or not. */
    data class ShareCart(val itemId: Int, val selected: Boolean) : CartEvents

    /** Sets the promo code; null removes it. */
    data class UpdateQuantity(val promoCode: String?) : CartEvents

    /** Shows step [step]. */
    data class UpdateStep(val step: Int) : CartEvents

    /** Buys the selected variant in the chosen quantity at once. */
    data object AddItem : CartEvents

    /** Opens the content item [itemId]. */
    data class Navigate(val itemId: Int) : CartEvents

    /** Removes the promo code. */
    data object Clear : CartEvents

    /** Hides the added-to-cart confirmation. */
    data object Dismiss : CartEvents

    /** Adds the selected variant in the chosen quantity to the cart. */
    data object Retry : CartEvents
}

/** Loads the product [sku] of the content item [itemId], whose favourite icons are [iconUrl]. */
data class CartAddEvent(val itemId: Int, val sku: String, val iconUrl: FavoriteIconUrl) : CartEvents

/** Selects [value] for the product option [attribute]. */
data class CartQuantityEvent(val attribute: String, val value: String) : CartEvents

/** Sets the quantity to buy. */
data class CartSelectEvent(val quantity: Int) : CartEvents
