package com.belrelia.sdk.shared.models

/**
 * A resale listing made from an order's tickets; [id] is the one the marketplace gave it, null
 * until the listing is stored there; [price] is asked per ticket.
 */
data class AXSOfferListing(
    val id: String? = null,
    val price: Double? = null,
) {
    // r13sell: a moment the listing can be set to end at (the listing details' options).
    /** A moment the listing can be set to end at, and the option ([format]) it stands for. */
    data class Expiration(val time: AXSTime, val format: Format = Format.EndOfResale) {
        /** The options of the listing's end: resale's end, the event's start, or a time before it or from now. */
        enum class Format {
            EndOfResale,
            AtStartEvent,
            OneHourStartEvent,
            OneHourEvent,
            OneDayEvent,
            OneDayNow,
            OneWeekNow,
        }
    }

    /** How the listed seats may be bought: all together, any number of them, or in even numbers. */
    enum class SplitFormat {
        All,
        Any,
        Even,
    }
}
