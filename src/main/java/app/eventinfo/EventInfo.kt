package app.eventinfo

import app.axs.model.AxsBotEvent
import app.axs.model.AxsBotEventPerformer
import app.axs.model.AxsBotEventVenue

/**
 * What the event details screen shows of one event of the ticketing feed: its title and optional
 * subtitle, when and where it is, its description, its line-up ([entries]: headliners, then the
 * supporting acts) and where its tickets are sold.
 */
data class EventInfo(
    val title: String,
    val subtitle: String?,
    val dateText: String?,
    val venue: AxsBotEventVenue?,
    val description: String?,
    val entries: List<AxsBotEventPerformer>,
    val ticketUrl: String?,
    val callToAction: String?,
) {
    /** The details of [event]; its title falls back to the headliners' names. */
    constructor(event: AxsBotEvent) : this(
        title = event.eventTitleText ?: event.headlinersText.orEmpty(),
        subtitle = event.supportingText ?: event.tour,
        dateText = event.eventDateTime,
        venue = event.venue,
        description = event.eventDescription,
        entries = event.headliners + event.supportingActs,
        ticketUrl = event.ticketURL,
        callToAction = event.callToAction,
    )
}
