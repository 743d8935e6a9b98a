/*
 * Modals the listing input can request; PersonalizeListingMode maps each to a BottomSheetMode.
 */
package com.belrelia.sdk.tickets.ui.order.sell.modes

internal enum class ListingDetailsModal {
    Split,
    Expiration,
    CreditCards,
    CreditCardExplanation,
    CreditCardExpirationDate,
    PriceExplanation,
    ;
}
