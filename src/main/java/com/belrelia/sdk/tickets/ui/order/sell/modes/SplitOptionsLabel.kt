package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.runtime.Composable
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.tickets.ui.order.sell.shared.getSplitLabel

/** Computes the display label for a split option. */
internal val SplitOptionsLabel: @Composable (AXSOfferListing.SplitFormat) -> String = { splitFormat ->
    splitFormat.getSplitLabel()
}
