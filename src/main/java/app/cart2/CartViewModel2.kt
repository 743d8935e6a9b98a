/*
 * Holds the cart screen state in one MutableStateFlow and changes it in response to UI events
 * routed through onUiEvent. Simple events update the state directly. Loading a product, saving the
 * selection, creating a cart and the Retry action run as coroutines in viewModelScope, and they
 * write back into the same flow. The helper coroutines are extensions on this class and reach its
 * repositories, navigator and state through its public properties.
 */
package app.cart2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cartitems.updateCart
import cart.remote.LocalCartRepository
import cart.remote.RemoteCartRepository
import cartui.CartAddEvent
import cartui.CartEvents
import cartui.CartQuantityEvent
import cartui.CartSelectEvent
import cartui.CartUiState
import reminders.MenuTopBarsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.destinations.RequestDispatcher
import com.synotec.core.features.navigation.types.NavigationType
import request.ItemNavigationRequest as ItemRequest
import productinfo.ProductService
import dispatch.DispatcherProvider as AppSettings
import variants.compute

/**
 * ViewModel para la pantalla de carrito.
 *
 * Gestiona el estado de la UI y las acciones del carrito.
 */
class CartViewModel2(
    val cartRepository: RemoteCartRepository,
    val localCartRepository: LocalCartRepository,
    val stockRepository: MenuTopBarsManager,
    val productService: ProductService,
    val navigator: RequestDispatcher,
    val analytics: AppSettings
) : ViewModel() {


    // 1. StateFlow interno mutable.
    val state = MutableStateFlow(
        CartUiState(
            false, 1, false, null, null, false, 0, null, 0, null, 0 // Estado inicial: no estamos cargando
        )
    )

    // 2. StateFlow público e inmutable que la UI observará.
    // Usamos .asStateFlow() para exponer el flujo como no mutable.
    val uiState: StateFlow<CartUiState> = state.asStateFlow()

    /**
     * Job of the last AddItem launch. While it is active, further AddItem events are ignored. Once
     * it completes or is cancelled, a new one may start.
     */
    var pendingJob: Job? = null

    /**
     * Dispatches each event either to an immediate state update or to a launched coroutine.
     * Nothing is returned, and all results arrive through uiState.
     */
    fun onUiEvent(uiEvent: CartEvents) {
        when (uiEvent) {
            is CartAddEvent -> {
                viewModelScope.launch {
                    addItemCoroutine2(this@CartViewModel2, uiEvent.itemId, uiEvent.sku, uiEvent.iconUrl)
                }
            }

            // Recalcula la selección de artículos y ajusta la cantidad
            is CartQuantityEvent -> {
                val currentCart = uiState.value.cart
                if (currentCart != null) {
                    val currentItems = currentCart.selectedVariant?.selectedOptions
                    // compute derives the new selected options from the changed attribute and
                    // value, and updateCart picks the matching variant from the product's
                    // variants, which may be null. Quantity then resets to 1 if that variant has
                    // stock, and to 0 otherwise.
                    val newCart = compute(uiEvent.attribute, uiEvent.value, currentItems)
                    val updatedItems = updateCart(currentCart.variants, newCart)
                    state.update {
                        it.copy(
                            quantity = if ((updatedItems?.stock ?: 0) > 0) 1 else 0,
                            cart = it.cart?.copy(selectedVariant = updatedItems)
                        )
                    }
                }
            }

            // Solo se acepta una cantidad que no supere el máximo disponible
            is CartSelectEvent -> {
                // A missing selected variant counts as zero stock. With stock 3, a quantity of 3
                // is accepted and 4 is dropped without setting any error.
                val maxQuantity = uiState.value.cart?.selectedVariant?.stock ?: 0
                if (uiEvent.quantity <= maxQuantity) {
                    state.update { it.copy(quantity = uiEvent.quantity) }
                }
            }

            is CartEvents.ShareCart -> {
                // Saves the selection off the main thread. uiEvent.itemId fills the parameter
                // named quantity, which becomes the FavoriteKey.
                viewModelScope.launch(Dispatchers.IO) {
                    updateCartCoroutine(this@CartViewModel2, uiEvent.itemId, uiEvent.selected)
                }
            }

            is CartEvents.UpdateQuantity -> {
                // This event only stores its promoCode and leaves quantity untouched.
                state.update { it.copy(promoCode = uiEvent.promoCode) }
            }

            is CartEvents.UpdateStep -> {
                state.update { it.copy(step = uiEvent.step) }
            }

            // Evita lanzar una nueva petición mientras la anterior sigue activa
            is CartEvents.AddItem -> {
                val itemId = uiState.value.cart?.selectedVariant?.id
                val newQty = uiState.value.quantity

                // The event goes ahead only with a selected variant, no active pending job and a
                // nonzero quantity; otherwise it is dropped. The variant id is passed as
                // showModalCoroutine's first argument.
                if (itemId != null && (pendingJob == null || !pendingJob!!.isActive) && newQty != 0) {
                    pendingJob = viewModelScope.launch(Dispatchers.IO) {
                        showModalCoroutine(itemId, newQty)
                    }
                }
            }

            is CartEvents.Navigate -> {
                state.update { it.copy(showConfirmation = false) }
                navigator.enqueue(ItemRequest(uiEvent.itemId, NavigationType.Modal, true))
            }

            CartEvents.Clear -> {
                state.update { it.copy(promoCode = null) }
            }



            CartEvents.Dismiss -> {
                state.update { it.copy(showConfirmation = false) }
            }



            CartEvents.Retry -> {
                // Callback handed to addToCartCoroutine. It sets showConfirmation, which Dismiss
                // and Navigate clear again.
                val onAdded: () -> Unit = { state.update { it.copy(showConfirmation = true) } }
                val current = uiState.value
                val cart = current.cart
                if (cart != null) {
                    val value = cart.selectedVariant
                    if (value != null) {
                        // Runs only when both a cart and a selected variant exist. Stock, variant
                        // id and quantity are read from the snapshot taken above.
                        viewModelScope.launch(Dispatchers.IO) {
                            addToCartCoroutine(
                                value.stock,
                                this@CartViewModel2,
                                value.id,
                                current.quantity,
                                onAdded,
                            )
                        }
                    }
                }
            }
        }
    }


}
