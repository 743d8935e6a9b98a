/*
 * Either wraps one AXSCreditCard or is the single AddNew entry, so both share one type.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

import com.belrelia.sdk.bank.models.AXSCreditCard

internal sealed class CreditCardWrapper {
    data class Card(val data: AXSCreditCard) : CreditCardWrapper()
    object AddNew : CreditCardWrapper()
}
