/*
 * Creates a cart holding one entry, the first argument paired with the quantity, and opens it as a
 * buy-now modal. A MerchException is logged and shown as a network error.
 */
package app.cart2

import cartmodel.CartErrorType
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.merch.system.exception.MerchException
import kotlinx.coroutines.flow.update
import request.CartNavigationRequest
import shop.model.Cart
import timber.log.Timber

internal suspend fun CartViewModel2.showModalCoroutine(promoCode: String, quantity: Int) {
    try {
        // The result is cast to Cart so its id can be read, and that id becomes cartUrl.
        val cart = this.cartRepository.createCart(cartId = null, items = listOf(Pair(promoCode, quantity))) as Cart
        this.navigator.enqueue(
            CartNavigationRequest(
                navigationType = NavigationType.Modal,
                cartUrl = cart.id,
                isBuyNow = true,
                fromProduct = true
            )
        )
    } catch (exception: MerchException) {
        Timber.e(exception)
        this.state.update { currentState ->
            currentState.copy(
                error = CartErrorType.NETWORK
            )
        }
    }
}
