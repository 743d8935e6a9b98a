/*
 * Wraps a SellTicketsViewModel as a one-argument function that passes each map of card validation
 * errors straight to handleCardErrors, and reports that bound method as its function delegate.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import kotlin.jvm.internal.FunctionAdapter

internal class PaymentValidationHandler(
    private val receiver: SellTicketsViewModel
) : Function1<Map<AddCreditCardContract.CardValidationError, Boolean>, Unit>, FunctionAdapter {
    override fun invoke(cardErrors: Map<AddCreditCardContract.CardValidationError, Boolean>) {
        receiver.handleCardErrors(cardErrors)
    }
    override fun getFunctionDelegate(): Function<*> {
        return receiver::handleCardErrors
    }
}
