package com.belrelia.sdk.tickets.ui.order.transfer

import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSPhoneNumber
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.navigation.TransferNavigation

/**
 * The order tickets are transferred from, with the tickets the user still holds grouped by
 * product: each group is one [Ticket] the screen offers by quantity.
 */
internal data class Order(
    val order: AXSOrder,
    val tickets: List<Ticket>,
) {
    val uniqueOrderId: String
        get() = order.uniqueOrderId

    /** The group with [key], or null when the order holds none. */
    fun ticket(key: String): Ticket? = tickets.firstOrNull { it.key == key }

    companion object {
        /** Groups [availableTickets] (those not forwarded yet) by product, in their order. */
        fun from(order: AXSOrder, availableTickets: List<AXSTicket>): Order = Order(
            order = order,
            tickets = availableTickets.groupBy { it.productId }.map { (productId, tickets) ->
                Ticket(key = productId, tickets = tickets)
            },
        )
    }
}

/**
 * Tickets of one product in the order; the user picks how many of them to transfer, at most
 * [maxCount].
 */
internal data class Ticket(
    val key: String,
    val tickets: List<AXSTicket>,
) {
    val maxCount: Int
        get() = tickets.size
}

/**
 * Whom the tickets go to: reached by [email], or by text on [phone] when there is no email, or
 * by a wallet address picked from a connection.
 */
internal data class Recipient(
    val firstName: String,
    val lastName: String,
    val email: String = "",
    val phone: AXSPhoneNumber? = null,
    val walletAddress: String? = null,
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    fun toTransferRecipient(): AXSTransferRecipient =
        AXSTransferRecipient(firstName = firstName, lastName = lastName, email = email, phone = phone)

    companion object {
        fun from(recipient: AXSTransferRecipient): Recipient = Recipient(
            firstName = recipient.firstName,
            lastName = recipient.lastName,
            email = recipient.email,
            phone = recipient.phone,
        )

        /** A recipient of an earlier transfer, as the order history keeps it. */
        fun from(transfer: AXSTicketTransfer): Recipient = Recipient(
            firstName = transfer.firstName.orEmpty(),
            lastName = transfer.lastName.orEmpty(),
            email = transfer.email.orEmpty(),
        )
    }
}

/** The steps of the transfer flow, in the order they are taken. */
internal enum class TransferTicketsMode {
    SelectTickets,
    SelectRecipient,
    Review;

    /** The step after this one; null on the last. */
    fun next(): TransferTicketsMode? = entries.getOrNull(ordinal + 1)
}

/** Where the transfer screen goes: views over it, or the next screen. */
internal sealed class Route {
    /** The system's contact picker. */
    data object Contacts : Route()

    /** The form for a recipient who is not among the contacts. */
    data object NewRecipient : Route()

    /** The success screen, once the transfer is made. */
    data class Success(val args: TransferNavigation.TransferSuccessArgs) : Route()
}
