/*
 * Modals the transfer screen can stack: a new recipient form, or a typed conversion alert.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import com.belrelia.sdk.tickets.ui.order.conversion.ConversionAlertType

internal sealed class Modal {
    object NewRecipient : Modal()
    data class ConversionAlert(val type: ConversionAlertType) : Modal()
}
