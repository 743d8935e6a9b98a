/*
 * Draws, in one column, an optional radio list of orders above the check boxes for the chosen
 * order's seats. The view keeps no state: order taps go out through onOrderChange and seat toggles
 * through onTicketsChange. The caller must pass the new currentOrder and preselectedTickets back
 * in for a choice to appear.
 */
package com.belrelia.sdk.tickets.ui.shared.flows

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTicket
import com.belrelia.sdk.shared.models.AXSTime
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox
import com.belrelia.sdk.ui.widgets.inputs.AxsRadioButton
import java.util.Date
import java.util.TimeZone

/**
 * Picks the order (when there are several, or none was given) and the seats of a flow: the order's
 * tickets still held and not offered yet, each a check box; a ticket whose [listingStartDate] is
 * still to come can't be picked and says from when it can, in [futureSellDateFormat] (its day,
 * date, time and time zone).
 */
@Composable
fun AxsSelectSeatsView(
    modifier: Modifier,
    title: String,
    subtitle: String,
    availableOrders: List<AXSOrder>,
    currentOrder: AXSOrder?,
    preselectedTickets: List<AXSTicket>,
    @StringRes futureSellDateFormat: Int,
    listingStartDate: AXSTicket.() -> AXSTime?,
    onOrderChange: (AXSOrder) -> Unit,
    onTicketsChange: (AXSTicket, Boolean) -> Unit,
) {
    Column(modifier) {
        // The order radios appear only when there is a real choice or nothing is picked yet. A
        // single order that is already current skips them and the divider.
        if (availableOrders.size > 1 || currentOrder == null) {
            // A radio is checked when its uniqueOrderId matches the current order's; with
            // currentOrder null, none is checked.
            availableOrders.forEach { order ->
                AxsRadioButton(
                    isChecked = order.uniqueOrderId == currentOrder?.uniqueOrderId,
                    text = order.event.title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                ) { onOrderChange(order) }
            }
            HorizontalDivider(Modifier.padding(vertical = 8.dp))
        }
        // With no current order, nothing below is drawn. The user sees only the radios and
        // divider, or just the divider if availableOrders is empty.
        val order = currentOrder ?: return@Column
        Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(16.dp))
        Text(subtitle, Modifier.padding(horizontal = 16.dp))
        Text(order.event.title, Modifier.padding(horizontal = 16.dp))
        // Forwarded tickets and tickets already listed are left out entirely, not shown disabled.
        order.tickets.filter { it.forwardedTo == null && it.listing == null }.forEach { ticket ->
            val start = ticket.listingStartDate()?.takeIf { it.date?.after(Date()) == true }
            // The check state comes from matching ids in preselectedTickets. start stays non-null
            // only when the listing start date is after the device clock's now, which disables the
            // box; a null or past start leaves it enabled.
            AxsCheckbox(
                checked = preselectedTickets.any { it.id == ticket.id },
                modifier = Modifier.padding(horizontal = 16.dp),
                enabled = start == null,
                onCheckedChange = { onTicketsChange(ticket, it) },
            ) {
                Column {
                    Text("Ticket ${ticket.id}")
                    if (start != null) {
                        // The four format arguments are the weekday name, short month and day,
                        // 12-hour time with AM/PM, and the zone. The zone is the time's own
                        // timeZoneCode, else the zone's short standard-time name (the daylight
                        // flag is false).
                        Text(
                            stringResource(
                                futureSellDateFormat,
                                start.format("EEEE").orEmpty(),
                                start.format("MMM d").orEmpty(),
                                start.format("h:mm a").orEmpty(),
                                start.timeZoneCode ?: start.zone.getDisplayName(false, TimeZone.SHORT),
                            ),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
    }
}
