package app.cart2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartUiState
import cart.remote.LocalCartRepository
import cart.remote.RemoteCartRepository
import com.synotec.source.merch.ui.cart.CartUiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shop.model.Cart
import timber.log.Timber

/**
 * The cart screen's view model: the lines kept on the device, synced with the shop's cart each time
 * they change (the shop's cart id kept on the device too).
 */
class CartViewModel(
    val cartRepository: RemoteCartRepository,
    val localCartRepository: LocalCartRepository,
) : ViewModel() {

    private val state = MutableStateFlow(CartUiState())

    val uiState: StateFlow<CartUiState> = state

    init {
        viewModelScope.launch {
            localCartRepository.items.collectLatest { sync() }
        }
    }

    fun onUiEvent(event: CartUiEvent) {
        when (event) {
            is CartUiEvent.ChangeQuantity -> viewModelScope.launch {
                localCartRepository.setQuantity(event.variantId, event.quantity)
            }
            is CartUiEvent.ApplyPromoCode -> viewModelScope.launch { applyPromoCode(event.code.trim()) }
        }
    }

    /**
     * A code the shop applies is kept on the device; a refused one is shown as such, and the code
     * kept before is applied again.
     */
    private suspend fun applyPromoCode(code: String) {
        val cartId = localCartRepository.cartId ?: return
        try {
            val (cart, applied) = cartRepository.updatePromoCode(cartId, code)
            if (applied) {
                localCartRepository.savePromoCode(code)
                state.update { it.copy(cart = cart, promoCode = code, rejectedPromoCode = null) }
            } else {
                val kept = localCartRepository.promoCode
                val restored = if (kept != null) cartRepository.updatePromoCode(cartId, kept).first else cart
                state.update { it.copy(cart = restored, promoCode = kept, rejectedPromoCode = code) }
            }
        } catch (e: Exception) {
            Timber.e(e)
            state.update { it.copy(isError = true) }
        }
    }

    private suspend fun sync() {
        state.update { it.copy(isLoading = true) }
        try {
            val cart = cartRepository.createCart(localCartRepository.cartId, localCartRepository.itemPairs()) as Cart
            localCartRepository.saveCartId(cart.id)
            state.update { it.copy(cart = cart, isLoading = false, isError = false, promoCode = localCartRepository.promoCode) }
        } catch (e: Exception) {
            Timber.e(e)
            state.update { it.copy(isLoading = false, isError = true) }
        }
    }
}
