/*
 * Renders the event details screen and its overlays in Compose. `UI` collects the event's load
 * state and the active modes from the contract state, and turns the offer flow into a list of
 * sales. It then invokes the content built by `EventDetailsScreenUiLambda` with the topmost mode.
 * `EventContent` builds one lazy list from the loaded event: header, offer block, ticket count,
 * facts, lineup, venue, safety rules and similar events. `Offer` and `OfferRow` turn each
 * `AXSOfferData` case into buttons or text. Two sections report entering and leaving composition
 * through `ReportVisibility`, which gives `onSectionVisibilityChanged` a true and later a false
 * for the same section.
 */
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
import androidx.compose.runtime.remember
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
import com.belrelia.sdk.shared.models.AXSOffer
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.providers.LocalDefaultImageProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The parts of the event details screen whose viewing is reported when the screen closes. */
enum class ScreenSection { EventDetails, EventDescription, HealthAndSafety }

/**
 * Full weekday, month name, day and year, then the 12-hour time with its AM/PM marker; the event
 * header, the offer's on-sale text and the facts block all share it.
 */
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
    navigate: (EventDetailsDirections.() -> Nav) -> Unit,
    openVenueMap: (AXSVenue) -> Unit,
    callToVenue: (String) -> Unit,
    openSimilarEvents: (() -> Unit)?,
    onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit,
) {
    val eventState by state.eventState.collectAsState()
    // `collectAsState` needs an initial value here, so until the flow first emits, the screen
    // shows the plain event mode.
    val modes by state.activeModes.collectAsState(listOf(EventDetailsContract.Mode.Event))
    // Keyed on `state`, so the mapped flow is built once per state object rather than on every
    // recomposition; `offerSales` reduces every non-list offer case to an empty list.
    val offers = remember(state) { state.offer.map(::offerSales) }
    // Both `Idle` and `Loading` count as loading; `loaded` is null for any state other than
    // `Loaded`, and retry only sends `Reload` for the view model to handle.
    AxsLoadableScreen(
        isLoading = eventState is AxsLoadable.Loading || eventState is AxsLoadable.Idle,
        loaded = eventState as? AxsLoadable.Loaded<AXSEvent>,
        retry = { sendEvent(EventDetailsContract.Event.Reload) },
    ) { loaded ->
        val content = EventDetailsScreenUiLambda(
            loaded,
            navigate,
            sendEvent,
            offers,
            state,
            share,
            openVenueMap,
            callToVenue,
            openSimilarEvents,
            onSectionVisibilityChanged,
        )
        // The last mode in the list is the one on top; an empty list falls back to the event mode.
        content(modes.lastOrNull() ?: EventDetailsContract.Mode.Event)
    }
}

/** The event with its offers, the user's tickets, its lineup, venue and safety rules. */
@Composable
internal fun Loaded(
    event: AXSEvent,
    state: EventDetailsContract.State,
    share: (AXSEvent) -> Unit,
    navigate: (EventDetailsDirections.() -> Nav) -> Unit,
    openVenueMap: (AXSVenue) -> Unit,
    callToVenue: (String) -> Unit,
    openOrder: (AXSOrder) -> Unit,
    openEventDescription: () -> Unit,
    onShowOffers: () -> Unit,
    openSimilarEvents: (() -> Unit)?,
    onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit,
) {
    // Passes every argument through in the same order; `Loaded` adds no behaviour of its own.
    EventContent(
        event, state, share, navigate, openVenueMap, callToVenue,
        openOrder, openEventDescription, onShowOffers, openSimilarEvents, onSectionVisibilityChanged,
    )
}

/** The event's health and safety rules, to acknowledge before going on. */
@Composable
internal fun SafetyAcknowledgeModal(event: AXSEvent, navigate: (EventDetailsDirections.() -> Nav) -> Unit, onClose: () -> Unit) {
    // The close icon and the agree button both call `onClose`, so agreeing records nothing beyond
    // closing.
    ToolbarScreenLayout(stringResource(R.string.event_details_modal_safety_title), onCloseClick = onClose) {
        LazyColumn(Modifier.fillMaxWidth().padding(16.dp)) {
            item(content = `ComposableSingletons$EventDetailsScreenKt`.lambda_5)
            // Links inside the rules navigate to `venueUrl` for this event rather than opening the
            // url directly.
            item { AxsSafetyBadgesInfo(event.safetyIcons, event.venue, onLinkClick = { url -> navigate { venueUrl(event, url) } }) }
            item {
                Button(onClick = onClose, modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
                    Text(stringResource(R.string.event_details_modal_safety_agree))
                }
            }
        }
    }
}

/** All offers of the event; choosing one opens it in the purchase flow. */
@Composable
internal fun MultipleOffersModal(offers: Flow<List<AXSOfferSale>>, onOfferSelected: (AXSOffer, String) -> Unit, onClose: () -> Unit) {
    val sales by offers.collectAsState(emptyList())
    ToolbarScreenLayout(stringResource(R.string.event_details_multi_offers_modal_title), onCloseClick = onClose) {
        // Every sale is composed at once, outside any lazy list; each row hands its own offer and
        // the url from its buy button to `onOfferSelected`.
        sales.forEach { sale -> OfferRow(sale) { url -> onOfferSelected(sale.offer, url) } }
    }
}

/** The event's details: doors and show times, on-sale date and performers. */
@Composable
internal fun EventDetailsModal(event: AXSEvent, onClose: () -> Unit) {
    // `showBack` puts a back control on the toolbar, and it also closes through `onClose`.
    ToolbarScreenLayout(event.title, showBack = true, onCloseClick = onClose) {
        EventFacts(event, Modifier.padding(16.dp))
    }
}

/**
 * Collects offer, tickets and lineup here, and lays out the whole screen as one `LazyColumn` in a
 * fixed order. Until their flows emit, the offer reads as `NoOffers` and the ticket row is left
 * out.
 */
@Composable
private fun EventContent(
    event: AXSEvent,
    state: EventDetailsContract.State,
    share: (AXSEvent) -> Unit,
    navigate: (EventDetailsDirections.() -> Nav) -> Unit,
    openVenueMap: (AXSVenue) -> Unit,
    callToVenue: (String) -> Unit,
    openOrder: (AXSOrder) -> Unit,
    openEventDescription: () -> Unit,
    onShowOffers: () -> Unit,
    openSimilarEvents: (() -> Unit)?,
    onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit,
) {
    val offer by state.offer.collectAsState(AXSOfferData.NoOffers)
    val tickets by state.ticketsData.collectAsState(null)
    val lineup by state.artistsLineup.collectAsState()
    LazyColumn(Modifier.fillMaxSize().testTag(EventDetailsTags.ROOT)) {
        item {
            // A default image id of 0 is treated as none, and the bundled placeholder is used
            // instead; the fallback also shows while the url loads or fails.
            AxsFallbackImage(
                event.imageUrl,
                painterResource(LocalDefaultImageProvider.current.getDefaultImage(event).takeIf { it != 0 } ?: R.drawable.img_event_placeholder),
                Modifier.fillMaxWidth().height(220.dp).testTag(EventDetailsTags.Header.EVENT_IMAGE),
            )
            Column(Modifier.padding(16.dp)) {
                // If formatting the start date yields null, an empty line is shown rather than
                // nothing.
                Text(
                    event.startDate.format(DATE_FORMAT).orEmpty(),
                    Modifier.testTag(EventDetailsTags.Header.EVENT_DATE),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.primary,
                )
                Text(event.title, Modifier.padding(top = 8.dp).testTag(EventDetailsTags.Header.EVENT_TITLE), style = MaterialTheme.typography.headlineSmall)
                // Tapping the venue name opens the venue screen, passing the event along; the
                // venue card further down does the same.
                Text(
                    event.venue.title,
                    Modifier.padding(top = 4.dp).clickable { navigate { venue(event.venue, event) } }.testTag(EventDetailsTags.Header.EVENT_VENUE),
                    style = MaterialTheme.typography.bodyLarge,
                )
                OutlinedButton(onClick = { share(event) }, modifier = Modifier.padding(top = 8.dp).testTag(EventDetailsTags.Header.SHARE_BUTTON)) {
                    Text(stringResource(R.string.event_details_share))
                }
            }
        }
        item {
            Column(Modifier.padding(horizontal = 16.dp).testTag(EventDetailsTags.OfferSection.OFFER_SECTION)) {
                // The offer is handed over as a lambda, so the state is read only when `Offer`
                // calls it, in `Offer`'s own scope.
                Offer({ offer }, event, navigate, onShowOffers)
            }
        }
        // Null ticket data leaves out the row entirely. The count serves both to pick the plural
        // form and as its format argument; tapping opens the order for this event.
        tickets?.let { data ->
            item {
                Text(
                    pluralStringResource(R.plurals.event_details_ticket_count_format, data.availableTicketsCount, data.availableTicketsCount),
                    Modifier.fillMaxWidth().clickable { openOrder(data.orderForEvent) }.padding(16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
        // The event details section is the only one, besides safety, that reports its visibility;
        // its "more" link opens the event description.
        section(R.string.event_details_section_event) {
            ReportVisibility(ScreenSection.EventDetails, onSectionVisibilityChanged)
            EventFacts(event, Modifier.padding(horizontal = 16.dp))
            Text(
                stringResource(R.string.event_details_more),
                Modifier.clickable { openEventDescription() }.padding(16.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
        // Holds artists only once the lineup has loaded; in every other load state it is empty.
        val artists = (lineup as? AxsLoadable.Loaded<Lineup>)?.data?.artists.orEmpty()
        // Placeholders are counted from the event's own artists, since the lineup has no data yet;
        // a loading event with no artists shows no section.
        if (lineup is AxsLoadable.Loading && event.artists.isNotEmpty()) {
            section(R.string.event_details_section_artists) {
                // A loading card stands for each artist while their events load.
                event.artists.indices.forEach { index -> `ComposableSingletons$EventDetailsScreenKt`.lambda_3(index) }
            }
        }
        // Exclusive with the loading branch above. A loaded but empty lineup, or one that failed,
        // leaves the artists section out altogether.
        if (artists.isNotEmpty()) {
            section(R.string.event_details_section_artists) {
                Column(Modifier.testTag(EventDetailsTags.ArtistLineupSection.ARTIST_LINEUP_SECTION)) {
                    artists.forEach { entry ->
                        Column(Modifier.fillMaxWidth().clickable { navigate { artist(entry.artist) } }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                            Text(entry.artist.title, Modifier.testTag(EventDetailsTags.ArtistLineupSection.ARTIST_NAME), style = MaterialTheme.typography.titleMedium)
                            // An artist's event title is shown only when it differs from the event
                            // on this screen. `ArtistNoEvents` entries show just the name.
                            if (entry is Lineup.ArtistEvent && entry.event.id != event.id) {
                                Text(entry.event.title, style = MaterialTheme.typography.bodyMedium)
                            }
                        }
                    }
                }
            }
        }
        // The venue section is always present. The whole card opens the venue screen, while its
        // directions and phone links call `openVenueMap` and `callToVenue`.
        section(R.string.event_details_section_venue_details) {
            AxsVenueCard(
                event.venue,
                Modifier.fillMaxWidth().clickable { navigate { venue(event.venue, event) } }.padding(horizontal = 16.dp)
                    .testTag(EventDetailsTags.VenueDetailsSection.VENUE_DETAILS_CARD),
                openVenueMap = openVenueMap,
                callToVenue = callToVenue,
            )
        }
        // Only events with safety icons get this section, so `HealthAndSafety` is never reported
        // for the others.
        if (event.safetyIcons.isNotEmpty()) {
            section(R.string.event_details_section_safety) {
                ReportVisibility(ScreenSection.HealthAndSafety, onSectionVisibilityChanged)
                AxsSafetyBadgesInfo(event.safetyIcons, event.venue, onLinkClick = { url -> navigate { venueUrl(event, url) } })
            }
        }
        // A null callback hides the similar-events button.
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
    // Divider, title and content form a single lazy item, so a section enters and leaves
    // composition as a whole. A `ReportVisibility` inside the content therefore tracks the entire
    // section.
    item {
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
        Text(stringResource(titleRes), Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
        content()
    }
}

/** Reports [section] in view while this is composed; the list composes only what is on screen. */
@Composable
private fun ReportVisibility(section: ScreenSection, onSectionVisibilityChanged: (ScreenSection, Boolean) -> Unit) {
    // `rememberUpdatedState` lets the effect call the newest callback without restarting. A
    // restart would send a false and then a true for a section that never left.
    val report by rememberUpdatedState(onSectionVisibilityChanged)
    // Keyed on the section alone: true on entering composition, false on disposal, which happens
    // when the item scrolls out or the screen goes away.
    DisposableEffect(section) {
        report(section, true)
        onDispose { report(section, false) }
    }
}

/** The event's doors and show times, on-sale date and performers. */
@Composable
private fun EventFacts(event: AXSEvent, modifier: Modifier = Modifier) {
    Column(modifier) {
        // Each line appears only when its date is present and formats to a non-null value.
        event.doorsDate?.format(DATE_FORMAT)?.let { Text(stringResource(R.string.axs_event_details_door_format, it)) }
        event.onSaleDate?.format(DATE_FORMAT)?.let { Text(stringResource(R.string.event_details_subsection_onsale) + ": " + it) }
        // `performers` wins over `artist`. If both are null or blank, no performer line is shown.
        listOfNotNull(event.performers, event.artist).firstOrNull { it.isNotBlank() }?.let {
            Text(it, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Only single and multiple offers yield sales; on-sale-today, on-sale-soon, sold-out and no-offer
 * cases give an empty list, so the offers modal would list nothing.
 */
private fun offerSales(offer: AXSOfferData): List<AXSOfferSale> = when (offer) {
    is AXSOfferData.SingleOffer -> listOf(offer.offer)
    is AXSOfferData.MultipleOffers -> offer.offers
    else -> emptyList()
}

/**
 * What the event offers now ([offer] reads it): a buy button, the list of its offers, or why
 * nothing is on sale.
 */
@Composable
internal fun Offer(
    offer: () -> AXSOfferData,
    event: AXSEvent? = null,
    navigate: (EventDetailsDirections.() -> Nav) -> Unit = {},
    showAll: () -> Unit = {},
) {
    // With the default null `event`, a single offer's buy button does nothing. With several
    // offers, a button calls `showAll`, which opens the full list.
    when (val offer = offer()) {
        is AXSOfferData.SingleOffer -> OfferRow(offer.offer) { url -> if (event != null) navigate { offer(offer.offer.offer, url, event) } }
        is AXSOfferData.MultipleOffers -> Button(onClick = showAll, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.event_details_offers_available_select))
        }
        is AXSOfferData.OnSaleToday -> Column {
            `ComposableSingletons$EventDetailsScreenKt`.lambda_1()
            // `toComponents` gives whole hours plus minutes and seconds. For example, 1 h 5 min 9
            // s shows as "1:05:09", and hours are not capped, so 30 hours shows as "30:00:00".
            Text(offer.onSaleIn.toComponents { h, m, s, _ -> "%d:%02d:%02d".format(h, m, s) })
        }
        is AXSOfferData.OnSaleSoon -> Text(stringResource(R.string.event_details_offers_onsale_soon_format, offer.onSaleDate.format(DATE_FORMAT).orEmpty()))
        AXSOfferData.SoldOut -> Text(stringResource(R.string.event_details_offers_sold_out_title), style = MaterialTheme.typography.titleMedium)
        AXSOfferData.NoOffers -> Column(content = `ComposableSingletons$EventDetailsScreenKt`.lambda_2)
    }
}

/** One offer: its title and price, and the button opening its url in the purchase flow. */
@Composable
private fun OfferRow(sale: AXSOfferSale, open: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(sale.offer.title, style = MaterialTheme.typography.titleMedium)
            // The price line is left out when `displayPrice` is null.
            sale.offer.displayPrice?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
        val url = sale.url
        // Enabled only with a url and an offer that is not sold out; the click also guards against
        // a null url.
        Button(onClick = { if (url != null) open(url) }, enabled = url != null && !sale.offer.isSoldOut) {
            Text(stringResource(R.string.event_details_offers_available_buy))
        }
    }
}
