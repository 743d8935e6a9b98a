package app.cart2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CheckoutOutcome
import cart.remote.LocalCartRepository
import com.synotec.source.merch.ui.checkout.CheckoutEvents
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The checkout screen's view model: a completed checkout empties the cart kept on the device; a
 * checkout completed, cancelled or failed closes the
 * screen.
 */
class CheckoutEventViewModel(private val localCartRepository: LocalCartRepository) : ViewModel() {

    private val channel = Channel<CheckoutEvents>(Channel.BUFFERED)

    val events: Flow<CheckoutEvents> = channel.receiveAsFlow()

    fun onCheckoutOutcome(outcome: CheckoutOutcome) {
        viewModelScope.launch {
            if (outcome == CheckoutOutcome.Completed) localCartRepository.clear()
            if (outcome != CheckoutOutcome.LinkClicked) channel.send(CheckoutEvents.Completed)
        }
    }
}
