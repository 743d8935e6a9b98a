/*
 * Adapts a SellTicketsViewModel into a function over maps of price validation errors, forwarding
 * every call to handleErrors and exposing that method reference as the delegate.
 */
package com.belrelia.sdk.tickets.ui.order.sell

import kotlin.jvm.internal.FunctionAdapter

internal class PersonalizeValidationHandler(
    private val receiver: SellTicketsViewModel
) : Function1<Map<PriceValidationError, Boolean>, Unit>, FunctionAdapter {
    override fun invoke(errors: Map<PriceValidationError, Boolean>) {
        receiver.handleErrors(errors)
    }
    override fun getFunctionDelegate(): Function<*> {
        return receiver::handleErrors
    }
}
