package cart

import shop.model.Cart

/**
 * The cart screen: the shop's cart as last synced with the lines on the device, whether a sync is
 * running, whether the last one failed, the promo code
 * applied and the last one the shop refused.
 */
data class CartUiState(
    val cart: Cart? = null,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
    val promoCode: String? = null,
    val rejectedPromoCode: String? = null,
) {
    /** How many items the cart holds. */
    val itemCount: Int get() = cart?.totalQuantity ?: 0
}
