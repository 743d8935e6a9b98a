/*
 * Shows an AXSVenue's detail page. Show collects the view model's state, keeps the latest loaded
 * venue, and hands it to Loaded along with the paged events flow, the upcoming-event total and
 * callbacks for map, call, share and navigation. Loaded layers a header image, a lazy list whose
 * first item leaves room over that image, and a toolbar on top. Scroll progress, worked out from
 * the list state and header height, fades the image and title. Navigation is passed around as
 * lambdas on VenueDetailsDirections, which Show applies to one remembered instance and forwards as
 * Nav values to the navigator.
 */
package com.belrelia.sdk.events.ui.venue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.scaffolds.AxsLoadableScreen
import com.belrelia.sdk.ui.utils.callTo
import com.belrelia.sdk.ui.utils.launchShareIntent
import com.belrelia.sdk.ui.utils.openMap
import kotlinx.coroutines.flow.filterIsInstance
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.Nav
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.belrelia.sdk.covid.ui.AxsSafetyBadgesInfo
import com.belrelia.sdk.events.R
import com.belrelia.sdk.events.ui.shared.AxsFallbackImage
import com.belrelia.sdk.events.ui.shared.AxsVenueCard
import com.belrelia.sdk.events.ui.shared.DetailsScreenToolbar
import com.belrelia.sdk.events.ui.shared.UpcomingEventCard
import com.belrelia.sdk.events.ui.shared.VenueSafetyInfo
import com.belrelia.sdk.events.ui.shared.rememberHeaderScrollProgress
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSMediaType
import com.belrelia.sdk.ui.providers.LocalAppInfo
import com.belrelia.sdk.ui.theme.AxsColors
import com.belrelia.sdk.ui.theme.AxsTheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The Details Screen of an [AXSVenue].
 */
internal object VenueDetailsScreen : AxsScreen<VenueDetailsViewModel> {

  @Composable
  override fun Show(model: VenueDetailsViewModel) {
    // venueState and eventsCount are flows held inside the state, so each is collected separately
    // below.
    val state by model.state.collectAsState()
    val context = LocalContext.current
    val navigator = LocalNavigator.current

    // remember keeps one directions instance across recompositions, and every navigate lambda is
    // applied to it.
    val navDirections = remember { VenueDetailsDirections() }
    // Used only to tell whether the venue is currently Loading.
    val venueState by state.venueState.collectAsState()
    // filterIsInstance drops non-Loaded states, so this holds the last Loaded value even after a
    // later Loading state; it is null until the first Loaded arrives.
    val loadedVenue by state.venueState
      .filterIsInstance<AxsLoadable.Loaded<AXSVenue>>()
      .collectAsState(null)

    // Fired from the loadable screen's retry, so the model refetches through the contract's Reload
    // event.
    fun reloadVenue() = model.setEvent(VenueDetailsContract.Event.Reload)
    // A venue with no URL shares an empty string instead of failing.
    fun shareVenue(venue: AXSVenue) = context.launchShareIntent(venue.url.orEmpty())
    fun openVenueMap(venue: AXSVenue) = context.openMap(
      venue.location?.latitude,
      venue.location?.longitude,
      venue.location?.addressLine
    )

    fun callVenue(phone: String) = context.callTo(phone)

    // The content lambda receives the venue taken from loadedVenue's data.
    AxsLoadableScreen(
      isLoading = venueState is AxsLoadable.Loading,
      loaded = loadedVenue?.data,
      retry = { reloadVenue() }
    ) { venue ->
      val upcomingEventsCount by state.eventsCount.collectAsState(0)

      // Each direction is an extension lambda on VenueDetailsDirections; calling it on
      // navDirections yields the Nav that the navigator receives.
      Loaded(
        venue,
        state.events,
        upcomingEventsCount,
        { openVenueMap(it) },
        { callVenue(it) },
        { direction -> navigator.navigate(direction(navDirections)) },
        { shareVenue(it) }
      )
    }
  }
}

/**
 * The defaulted parameters let previews call this with only a venue and an events flow.
 */
@Composable
private fun Loaded(
    venue: AXSVenue,
    events: Flow<PagingData<AXSEvent>>,
    total: Int = 0,
    openVenueMap: (AXSVenue) -> Unit = {},
    callToVenue: (String) -> Unit = {},
    navigate: (VenueDetailsDirections.() -> Nav) -> Unit = {},
    shareVenue: (AXSVenue) -> Unit = {},
) {
    Box(Modifier.fillMaxSize().background(MaterialTheme.colors.primary)) {
        // Held in state so rememberHeaderScrollProgress and the layout below read the same height.
        val headerHeight = remember { mutableStateOf(240.dp) }
        // The spacer takes 240 − 100 = 140 dp and the gradient takes 100 dp, so together they
        // match the header and the venue card starts just below the image.
        val darkOverlayHeight = 100.dp
        val listState = rememberLazyListState()
        // The image and title use alpha 1 − value: a value of 0 keeps them opaque and 1 hides
        // them.
        val headerScrollState = rememberHeaderScrollProgress(listState, headerHeight)

        // The URL is null when the venue has no media or no entry of type Venue.
        AxsFallbackImage(
            venue.media?.firstOrNull { it.type == AXSMediaType.Type.Venue }?.url,
            painterResource(R.drawable.img_event_placeholder),
            Modifier
                .fillMaxWidth()
                .height(headerHeight.value)
                .alpha(1 - headerScrollState.value)
                .testTag("VenueDetailsImage"),
        )

        // itemCount is 0 until the first page arrives, so the events block below stays out until
        // then.
        val pagingItems = events.collectAsLazyPagingItems()
        LazyColumn(Modifier.fillMaxSize(), listState) {
            item {
                // Transparent area over the header image, followed by a gradient that fades into the content
                Spacer(Modifier.height(headerHeight.value - darkOverlayHeight))
                Box(
                    Modifier
                        .height(darkOverlayHeight)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                0f to AxsColors.blue800.copy(alpha = 0f),
                                1f to AxsColors.blue800,
                            )
                        )
                ) {
                    Text(
                        venue.title,
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(16.dp)
                            .alpha(1 - headerScrollState.value)
                            .testTag("VenueTitle"),
                        color = AxsColors.white,
                        style = MaterialTheme.typography.h2,
                    )
                }
            }
            item {
                val isAxsApp = LocalAppInfo.current.isAxsApp
                AxsVenueCard(
                    venue,
                    Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colors.primary)
                        .padding(horizontal = 16.dp, vertical = 24.dp)
                        .testTag("VenueCard"),
                    isAxsApp,
                    false,
                    openVenueMap = openVenueMap,
                    callToVenue = callToVenue,
                )
            }
            item {
                // A link clicked in the safety section is turned into a direction via url and
                // navigated to.
                HealthAndSafety(venue) { link -> navigate { url(link) } }
            }
            // The divider and events heading appear only once at least one event is loaded; the
            // heading shows the separate total, not itemCount.
            if (pagingItems.itemCount > 0) {
                item { Divider() }
                upcomingEvents(pagingItems, total) { event -> navigate { event(event) } }
            }
        }

        // Declared last in the Box so it draws above the list and image.
        DetailsScreenToolbar(
            headerScrollState,
            close = { navigate { close() } },
            share = { shareVenue(venue) },
        ) {
            Text(venue.title, style = MaterialTheme.typography.h4)
        }
    }
}

@Composable
private fun HealthAndSafety(venue: AXSVenue, openUrl: (String) -> Unit = {}) {
    // takeIf turns an empty icon list into null, so Section skips the whole block, including
    // VenueSafetyInfo, when the venue has no safety icons.
    Section(
        stringResource(R.string.venue_details_section_safety),
        venue.safetyIcons.takeIf { it.isNotEmpty() },
    ) { icons ->
        AxsSafetyBadgesInfo(icons, venue, onLinkClick = openUrl)
        VenueSafetyInfo(venue, Modifier.padding(horizontal = 16.dp), TextAlign.Start, openUrl)
    }
}

@Composable
private fun <T> Section(title: String, data: T?, content: @Composable (T) -> Unit) {
    // Nothing is shown when there is no data for the section
    if (data == null) return
    Text(
        title,
        Modifier.padding(start = 16.dp, bottom = 24.dp),
        color = MaterialTheme.colors.surface,
        style = MaterialTheme.typography.h3,
    )
    content(data)
    // Gap below the section's content before the next list item.
    Spacer(Modifier.height(40.dp))
}

private fun LazyListScope.upcomingEvents(
    events: LazyPagingItems<AXSEvent>,
    total: Int,
    openEvent: (AXSEvent) -> Unit = {},
) {
    // total both selects the plural form and fills the format, so for example 1 picks the singular
    // form with "1".
    item {
        Text(
            pluralStringResource(R.plurals.shared_events_count_format, total, total),
            Modifier.padding(start = 16.dp, bottom = 24.dp),
            color = MaterialTheme.colors.surface,
            style = MaterialTheme.typography.h3,
        )
    }
    // A null item is skipped; reading events[index] also lets paging fetch further pages as the
    // list scrolls.
    items(events.itemCount) { index ->
        val event = events[index]
        if (event != null) {
            UpcomingEventCard(
                event,
                Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable { openEvent(event) },
            )
        }
    }
}

/**
 * Ten copies of one event fill the list, but total keeps its default of 0, so the heading uses the
 * zero-count plural.
 */
@Composable
private fun PreviewLight(event: AXSEvent) {
    AxsTheme {
        Loaded(event.venue, flowOf(PagingData.from(List(10) { event })))
    }
}

@Composable
private fun PreviewDark(event: AXSEvent) {
    // Same content as the light preview, rendered with the dark theme.
    AxsTheme(isDarkTheme = true) {
        Loaded(event.venue, flowOf(PagingData.from(List(10) { event })))
    }
}
