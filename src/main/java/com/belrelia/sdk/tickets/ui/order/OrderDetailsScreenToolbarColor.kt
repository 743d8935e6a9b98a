/*
 * Supplies a fixed white colour, whatever colour scheme it is given.
 */
package com.belrelia.sdk.tickets.ui.order

import androidx.compose.material3.ColorScheme as F_2
import androidx.compose.ui.graphics.Color as y_2

object OrderDetailsScreenToolbarColor : (F_2) -> y_2 {
    override fun invoke(colors: F_2): y_2 = y_2(y_2.White.value)
}
