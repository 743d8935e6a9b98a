/*
 * Draws the upcoming-event screen from the view model's two flows and turns its effects into
 * navigation. The column shows either an empty message or the event's title, venue, start and
 * ticket count, with a button sending ViewTickets; a Close button is there in both cases. Taps
 * reach the model only as events. The model replies with effects, which a collector started once
 * maps to navigator calls, so navigation follows the model's handling of each event.
 */
package com.belrelia.sdk.tickets.ui.upcoming

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.AXSTickets
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventContract.Effect
import com.belrelia.sdk.tickets.ui.upcoming.UpcomingEventContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.theme.AxsColors
import java.text.DateFormat

/** Test tags of the upcoming event screen. */
object UpcomingEventTags {
    /**
     * Each tag is applied once in Show below. TITLE and VIEW_TICKETS are only present when there
     * is an order.
     */
    const val ROOT = "UpcomingEventRoot"
    const val TITLE = "UpcomingEventTitle"
    const val VIEW_TICKETS = "UpcomingEventViewTickets"
    const val CLOSE = "UpcomingEventClose"
}

/** The user's next event on the brand's navy, with its tickets a tap away. */
object UpcomingEventScreen : AxsScreen<UpcomingEventViewModel> {

    @Composable
    override fun Show(model: UpcomingEventViewModel) {
        // Both flows start from placeholders, no order and zero tickets, so the first frame shows
        // the empty message until the order flow emits.
        val order by model.state.order.collectAsState(null)
        val ticketsCount by model.state.ticketsCount.collectAsState(0)
        val navigator = LocalNavigator.current

        Column(
            Modifier.fillMaxSize().background(AxsColors.blue800).padding(24.dp).testTag(UpcomingEventTags.ROOT),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The order is copied to a local because a delegated property can't be smart cast to
            // non-null inside the branch.
            val current = order
            if (current == null) {
                Text("You have no upcoming events.", color = AxsColors.white, style = MaterialTheme.typography.titleMedium)
            } else {
                val event = current.event
                Text(event.title, color = AxsColors.white, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.testTag(UpcomingEventTags.TITLE))
                Text(event.venue.title, color = AxsColors.white)
                // If the start has no date, no date line is drawn.
                event.startDate.date?.let {
                    // Formats a FULL date with a SHORT time in the default locale. The formatter's
                    // zone is set to the event's, so the time shown is the event's local time, not
                    // the device's.
                    Text(DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).apply { timeZone = event.startDate.zone }.format(it), color = AxsColors.white)
                }
                // Only exactly one gives the singular; zero shows as "0 tickets".
                Text(if (ticketsCount == 1) "1 ticket" else "$ticketsCount tickets", color = AxsColors.white)
                Button(
                    onClick = { model.setEvent(Event.ViewTickets(current)) },
                    modifier = Modifier.fillMaxWidth().testTag(UpcomingEventTags.VIEW_TICKETS),
                ) { Text("View tickets") }
            }
            TextButton(
                onClick = { model.setEvent(Event.Close) },
                modifier = Modifier.fillMaxWidth().testTag(UpcomingEventTags.CLOSE),
            ) { Text("Close", color = AxsColors.white) }
        }

        // Keyed on Unit, the collector starts once and keeps running for as long as the screen
        // stays in composition.
        LaunchedEffect(Unit) {
            model.effect.collect { effect ->
                when (effect) {
                    is Effect.OpenOrder -> navigator {
                        // The order details destination is looked up through the SDK's tickets
                        // navigation and opened with the effect's order as its argument.
                        navigate(AXSSdk.get<AXSTickets>().navigation.order.upcomingOrderDetails, effect.order)
                    }
                    // allowActivityFinish lets Close end the hosting activity when there is no
                    // earlier screen to go back to.
                    Effect.Close -> navigator { navigateUp(allowActivityFinish = true) }
                }
            }
        }
    }
}
