package com.belrelia.sdk.tickets.ui.order.sell.modes

import androidx.compose.ui.graphics.Color
import com.belrelia.sdk.ui.theme.AxsColors

/** Picks the theme's indigo 600 color for the seller notes. */
internal val SellerNotesIndigo600Color: AxsColors.() -> Color = { indigo600 }
