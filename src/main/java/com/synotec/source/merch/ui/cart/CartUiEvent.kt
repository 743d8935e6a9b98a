package com.synotec.source.merch.ui.cart

/** What the cart screen asks of its view model. */
sealed interface CartUiEvent {
    /** Sets the quantity of the line of variant [variantId]; 0 removes the line. */
    data class ChangeQuantity(val variantId: String, val quantity: Int) : CartUiEvent

    /** Applies the promo code [code] to the cart. */
    data class ApplyPromoCode(val code: String) : CartUiEvent
}
