package com.belrelia.sdk.tickets.ui.order.sell.addcard

import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract.Effect
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract.Event
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract.State
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel

/**
 * Enters a payment card for a listing in [regionData]'s region. Saving checks every field; a
 * valid card goes to the sell flow as [AddCreditCardContract.CardAdded] through the
 * [messageQueue], and the screen closes.
 */
internal class AddCreditCardViewModel(
    private val regionData: AXSRegionData?,
    private val messageQueue: MessageQueue,
) : BaseViewModel<State, Event, Effect>() {

    override fun createInitialState(): State = State(regionData = regionData)

    override fun handleEvent(event: Event) {
        super.handleEvent(event)
        if (event == Event.Save) {
            save()
            return
        }
        setState {
            val changed = AddCreditCardContract.reduce(this, event)
            // Once a field was shown as wrong, it is checked again on every change.
            if (errors.isEmpty()) changed
            else changed.copy(errors = AddCreditCardContract.validate(changed))
        }
    }

    private fun save() {
        val errors = AddCreditCardContract.validate(currentState)
        setState { copy(errors = errors) }
        if (errors.values.none { it }) {
            messageQueue.trySend(AddCreditCardContract.CardAdded(currentState))
            setEffect { Effect.GoBack }
        }
    }
}
