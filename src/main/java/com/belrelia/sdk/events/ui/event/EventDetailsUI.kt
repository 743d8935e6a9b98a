package com.belrelia.sdk.events.ui.event

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfo
import com.belrelia.sdk.events.R
import com.belrelia.sdk.events.models.AXSOfferData
import com.belrelia.sdk.events.models.AXSOfferSale
import com.belrelia.sdk.events.ui.shared.AxsFallbackImage
import com.belrelia.sdk.events.ui.shared.AxsVenueCard
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.providers.LocalDefaultImageProvider

/** The parts of the event details screen whose viewing is reported when the screen closes. */
enum class ScreenSection { EventDetails, EventDescription, HealthAndSafety }

private const val DATE_FORMAT = "EEEE, MMMM d, yyyy · h:mm a"

/**
 * The event details screen for [state]: the loaded event with its offers, the user's tickets, its
 * lineup, venue and safety rules, or the mode opened over it (all offers, the event's details, the
 * safety rules). Sections report when they come into and leave view.
 */
@Composable
internal fun UI(
    state: EventDetailsContract.State,
    sendEvent: (EventDetailsContract.Event) -> Unit,
    share: (AXSEvent) -> Unit,
    navigate: ((EventDetailsDirections) -> Nav) -> Unit,
    openVenueMap: (AXSVenue) -> Unit,
    callToVenue: (String) -> Unit,
    openSimilarEvents: (() -> Unit)?,
    onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit,
) {
    val eventState by state.eventState.collectAsState()
    val modes by state.activeModes.collectAsState(listOf(EventDetailsContract.Mode.Event))
    AxsLoadableScreen(
        isLoading = eventState is AxsLoadable.Loading || eventState is AxsLoadable.Idle,
        loaded = (eventState as? AxsLoadable.Loaded<AXSEvent>)?.data,
        retry = { sendEvent(EventDetailsContract.Event.Reload) },
    ) { event ->
        val close = { sendEvent(EventDetailsContract.Event.CloseModal) }
        when (modes.lastOrNull() ?: EventDetailsContract.Mode.Event) {
            EventDetailsContract.Mode.Event ->
                EventContent(event, state, sendEvent, share, navigate, openVenueMap, callToVenue, openSimilarEvents, onSectionVisibilityChanged)
            EventDetailsContract.Mode.MultipleOffers -> {
                val offer by state.offer.collectAsState(AXSOfferData.NoOffers)
                ToolbarScreenLayout(stringResource(R.string.event_details_multi_offers_modal_title), onCloseClick = close) {
                    offerSales(offer).forEach { sale -> OfferRow(sale, event, navigate) }
                }
            }
            EventDetailsContract.Mode.EventDescription ->
                ToolbarScreenLayout(event.title, showBack = true, onCloseClick = close) {
                    ReportVisibility(ScreenSection.EventDescription, onSectionVisibilityChanged)
                    EventFacts(event, Modifier.padding(16.dp))
                }
            EventDetailsContract.Mode.SafetyModal ->
                ToolbarScreenLayout(stringResource(R.string.event_details_modal_safety_title), onCloseClick = close) {
                    Text(stringResource(R.string.event_details_modal_safety_message), Modifier.padding(16.dp))
                    AxsSafetyBadgesInfo(event.safetyIcons, event.venue, onLinkClick = { url -> navigate { it.venueUrl(event, url) } })
                    Button(onClick = close, modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                        Text(stringResource(R.string.event_details_modal_safety_agree))
                    }
                }
        }
    }
}

@Composable
private fun EventContent(
    event: AXSEvent,
    state: EventDetailsContract.State,
    sendEvent: (EventDetailsContract.Event) -> Unit,
    share: (AXSEvent) -> Unit,
    navigate: ((EventDetailsDirections) -> Nav) -> Unit,
    openVenueMap: (AXSVenue) -> Unit,
    callToVenue: (String) -> Unit,
    openSimilarEvents: (() -> Unit)?,
    onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit,
) {
    val offer by state.offer.collectAsState(AXSOfferData.NoOffers)
    val tickets by state.ticketsData.collectAsState(null)
    val lineup by state.artistsLineup.collectAsState()
    LazyColumn(Modifier.fillMaxSize().testTag(EventDetailsTags.ROOT)) {
        item {
            AxsFallbackImage(
                event.imageUrl,
                painterResource(LocalDefaultImageProvider.current.getDefaultImage(event).takeIf { it != 0 } ?: R.drawable.img_event_placeholder),
                Modifier.fillMaxWidth().height(220.dp).testTag(EventDetailsTags.Header.EVENT_IMAGE),
            )
            Column(Modifier.padding(16.dp)) {
                Text(
                    event.startDate.format(DATE_FORMAT).orEmpty(),
                    Modifier.testTag(EventDetailsTags.Header.EVENT_DATE),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary,
                )
                Text(event.title, Modifier.padding(top = 8.dp).testTag(EventDetailsTags.Header.EVENT_TITLE), style = MaterialTheme.typography.headlineSmall)
                Text(
                    event.venue.title,
                    Modifier.padding(top = 4.dp).clickable { navigate { it.venue(event.venue, event) } }.testTag(EventDetailsTags.Header.EVENT_VENUE),
                    style = MaterialTheme.typography.bodyLarge,
                )
                OutlinedButton(onClick = { share(event) }, modifier = Modifier.padding(top = 8.dp).testTag(EventDetailsTags.Header.SHARE_BUTTON)) {
                    Text(stringResource(R.string.event_details_share))
                }
            }
        }
        item {
            Column(Modifier.padding(horizontal = 16.dp).testTag(EventDetailsTags.OfferSection.OFFER_SECTION)) {
                Offers(offer, event, navigate) { sendEvent(EventDetailsContract.Event.OpenModal(EventDetailsContract.Mode.MultipleOffers)) }
            }
        }
        tickets?.let { data ->
            item {
                Text(
                    pluralStringResource(R.plurals.event_details_ticket_count_format, data.availableTicketsCount, data.availableTicketsCount),
                    Modifier.fillMaxWidth().clickable { sendEvent(EventDetailsContract.Event.OpenOrder(data.orderForEvent)) }.padding(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
        section(R.string.event_details_section_event) {
            ReportVisibility(ScreenSection.EventDetails, onSectionVisibilityChanged)
            EventFacts(event, Modifier.padding(horizontal = 16.dp))
            Text(
                stringResource(R.string.event_details_more),
                Modifier.clickable { sendEvent(EventDetailsContract.Event.OpenModal(EventDetailsContract.Mode.EventDescription)) }.padding(16.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        val artists = (lineup as? AxsLoadable.Loaded<Lineup>)?.data?.artists.orEmpty()
        if (artists.isNotEmpty()) {
            section(R.string.event_details_section_artists) {
                Column(Modifier.testTag(EventDetailsTags.ArtistLineupSection.ARTIST_LINEUP_SECTION)) {
                    artists.forEach { entry ->
                        Column(Modifier.fillMaxWidth().clickable { navigate { it.artist(entry.artist) } }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Text(entry.artist.title, Modifier.testTag(EventDetailsTags.ArtistLineupSection.ARTIST_NAME), style = MaterialTheme.typography.titleMedium)
                            if (entry is Lineup.ArtistEvent && entry.event.id != event.id) {
                                Text(entry.event.title, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                }
            }
        }
        section(R.string.event_details_section_venue_details) {
            AxsVenueCard(
                event.venue,
                Modifier.fillMaxWidth().clickable { navigate { it.venue(event.venue, event) } }.padding(horizontal = 16.dp)
                    .testTag(EventDetailsTags.VenueDetailsSection.VENUE_DETAILS_CARD),
                openVenueMap = openVenueMap,
                callToVenue = callToVenue,
            )
        }
        if (event.safetyIcons.isNotEmpty()) {
            section(R.string.event_details_section_safety) {
                ReportVisibility(ScreenSection.HealthAndSafety, onSectionVisibilityChanged)
                AxsSafetyBadgesInfo(event.safetyIcons, event.venue, onLinkClick = { url -> navigate { it.venueUrl(event, url) } })
            }
        }
        if (openSimilarEvents != null) {
            item {
                OutlinedButton(onClick = openSimilarEvents, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                    Text(stringResource(R.string.event_details_similar_events))
                }
            }
        }
        item { Spacer(Modifier.height(24.dp)) }
    }
}

/** A titled section of the list, set off by a divider. */
private fun LazyListScope.section(titleRes: Int, content: @Composable () -> Unit) {
    item {
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        Text(stringResource(titleRes), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        content()
    }
}

/** Reports [section] in view while this is composed; the list composes only what is on screen. */
@Composable
private fun ReportVisibility(section: ScreenSection, onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit) {
    val report by rememberUpdatedState(onSectionVisibilityChanged)
    DisposableEffect(section) {
        report(section, true)
        onDispose { report(section, false) }
    }
}

/** The event's doors and show times, on-sale date and performers. */
@Composable
private fun EventFacts(event: AXSEvent, modifier: Modifier = Modifier) {
    Column(modifier) {
        event.doorsDate?.format(DATE_FORMAT)?.let { Text(stringResource(R.string.axs_event_details_door_format, it)) }
        event.onSaleDate?.format(DATE_FORMAT)?.let { Text(stringResource(R.string.event_details_subsection_onsale) + ": " + it) }
        listOfNotNull(event.performers, event.artist).firstOrNull { it.isNotBlank() }?.let {
            Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

private fun offerSales(offer: AXSOfferData): List<AXSOfferSale> = when (offer) {
    is AXSOfferData.SingleOffer -> listOf(offer.offer)
    is AXSOfferData.MultipleOffers -> offer.offers
    else -> emptyList()
}

/** What the event offers now: a buy button, the list of its offers, or why nothing is on sale. */
@Composable
private fun Offers(
    offer: AXSOfferData,
    event: AXSEvent,
    navigate: ((EventDetailsDirections) -> Nav) -> Unit,
    showAll: () -> Unit,
) {
    when (offer) {
        is AXSOfferData.SingleOffer -> OfferRow(offer.offer, event, navigate)
        is AXSOfferData.MultipleOffers -> Button(onClick = showAll, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.event_details_offers_available_select))
        }
        is AXSOfferData.OnSaleToday -> Text(
            stringResource(R.string.event_details_offers_onsale_soon_message) + " " + offer.onSaleIn.toComponents { h, m, s, _ -> "%d:%02d:%02d".format(h, m, s) },
        )
        is AXSOfferData.OnSaleSoon -> Text(stringResource(R.string.event_details_offers_onsale_soon_format, offer.onSaleDate.format(DATE_FORMAT).orEmpty()))
        AXSOfferData.SoldOut -> Text(stringResource(R.string.event_details_offers_sold_out_title), style = MaterialTheme.typography.titleMedium)
        AXSOfferData.NoOffers -> Column {
            Text(stringResource(R.string.event_details_offers_not_available_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.event_details_offers_not_available_message))
        }
    }
}

/** One offer: its title and price, and the button opening it in the purchase flow. */
@Composable
private fun OfferRow(sale: AXSOfferSale, event: AXSEvent, navigate: ((EventDetailsDirections) -> Nav) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(sale.offer.title, style = MaterialTheme.typography.titleMedium)
            sale.offer.displayPrice?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        val url = sale.url
        Button(onClick = { if (url != null) navigate { it.offer(sale.offer, url, event) } }, enabled = url != null && !sale.offer.isSoldOut) {
            Text(stringResource(R.string.event_details_offers_available_buy))
        }
    }
}
