package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.ui.graphics.Color
import com.belrelia.sdk.ui.theme.AxsColors

/** Picks the theme's grey 300 color for the seller notes. */
internal val SellerNotesGrey300Color: AxsColors.() -> Color = { grey300 }
