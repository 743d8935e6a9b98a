package com.belrelia.sdk.tickets.ui.order.sell.details

import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract

/**
 * A payment card the listing can use, and whether it is the one chosen.
 */
data class ListingDetailsCardDataModel(
    val card: AddCreditCardContract.State,
    val isSelected: Boolean,
)
