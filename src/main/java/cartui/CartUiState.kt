package cartui

import cartmodel.CartErrorType
import productinfo.ProductSuggestions
import shop.model.ProductModel

/**
 * The product screen: the product ([cart], its selected variant being the one to buy), whether it
 * is loading or failed, the quantity chosen, whether the item is a favourite ([selected]), the
 * step shown of [stepCount], the items suggested with it, the promo code typed, the selected
 * index, and whether the added-to-cart confirmation shows.
 */
data class CartUiState(
    val loading: Boolean = false,
    val quantity: Int = 1,
    val showConfirmation: Boolean = false,
    val error: CartErrorType? = null,
    val cart: ProductModel? = null,
    val selected: Boolean = false,
    val step: Int = 0,
    val suggestions: ProductSuggestions? = null,
    val selectedIndex: Int = 0,
    val promoCode: String? = null,
    val stepCount: Int = 0,
)
