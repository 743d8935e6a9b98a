/*
 * Draws a padded, full-width column at the top of a listing flow step. It shows the event title in
 * the medium title style, then the order's date and the count of chosen seats in body text.
 * Everything comes from the arguments; it keeps no state of its own.
 */
package com.belrelia.sdk.tickets.ui.order.sell.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.tickets.ui.shared.AxsOrderDate

/** The summary over a listing flow's step: the order's event, its date and the seats chosen. */
@Composable
internal fun ListingFlowOrderInfo(order: AXSOrder, selectedSeatsCount: Int) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(order.event.title, style = MaterialTheme.typography.titleMedium)
        AxsOrderDate(order, style = MaterialTheme.typography.bodyMedium)
        // The count is shown exactly as passed, so the caller decides what it holds, zero
        // included.
        Text("$selectedSeatsCount seats", style = MaterialTheme.typography.bodyMedium)
    }
}
