package com.belrelia.sdk.tickets.ui.order.wallet

import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.Effect
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.Event
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.Message
import com.belrelia.sdk.tickets.ui.order.wallet.WalletExplanationContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel

/**
 * The wallet explanation of the order [orderId] (from the cached order history). Adding queues
 * [Message.AddToWallet] with the order for the screen that adds passes, and closes this one.
 */
class WalletExplanationViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    override fun createInitialState(): State =
        State(order = orderId?.let { ordersManager.getOrderById(it) })

    override fun handleEvent(event: Event) {
        when (event) {
            Event.AddToWallet -> {
                val order = currentState.order ?: return
                if (currentState.isAdding) return
                // Held until the screen that adds passes takes it (MessageQueue.dequeue).
                messageQueue.enqueue(Message.AddToWallet(order))
                setState { copy(isAdding = true) }
                setEffect { Effect.Close }
            }

            Event.Close -> setEffect { Effect.Close }
        }
    }
}
