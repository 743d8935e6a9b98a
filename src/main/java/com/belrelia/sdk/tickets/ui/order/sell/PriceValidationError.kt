package com.belrelia.sdk.tickets.ui.order.sell

/**
 * Why a listing's price can't be used.
 */
enum class PriceValidationError {
    /** No price was entered, or it is not a number. */
    Missing,

    /** The price is zero or less. */
    NotPositive,

    /** The price lies outside the range the ticket may be listed at. */
    OutOfRange,
    ;

    companion object {
        /** The errors of [price] typed as [text], within [ticketPrice]'s range when it has one. */
        fun of(text: String, ticketPrice: TicketPrice?): Set<PriceValidationError> {
            val price = text.replace(',', '.').toDoubleOrNull() ?: return setOf(Missing)
            if (price <= 0.0) return setOf(NotPositive)
            val range = ticketPrice?.priceRange ?: return emptySet()
            return if (price < range.first || price > range.second) setOf(OutOfRange) else emptySet()
        }
    }
}
