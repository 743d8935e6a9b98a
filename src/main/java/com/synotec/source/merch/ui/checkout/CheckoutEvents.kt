package com.synotec.source.merch.ui.checkout

/** What the checkout screen is told by its view model. */
sealed interface CheckoutEvents {
    /** The checkout sheet is done (the order placed, or the checkout left): the screen closes. */
    data object Completed : CheckoutEvents
}
