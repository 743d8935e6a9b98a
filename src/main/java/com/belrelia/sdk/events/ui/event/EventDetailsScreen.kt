/*
 * Renders the event details screen from the view model's collected state and connects each UI
 * callback to the view model, the navigator, analytics or an Android intent. A remembered set of
 * visible screen sections is shared: the UI's visibility callback updates it, and the dispose
 * handler reads it when the screen closes. While the screen is shown, a launched effect reports
 * each loaded event as opened. On leaving, the loaded event is reported together with the sections
 * that were visible.
 */
package com.belrelia.sdk.events.ui.event

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belrelia.sdk.events.analytics.EventsAnalytics
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSVenue
import com.belrelia.sdk.ui.base.AxsLoadable
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavigator
import com.belrelia.sdk.ui.providers.LocalAppInfo
import com.belrelia.sdk.ui.utils.callTo
import com.belrelia.sdk.ui.utils.launchShareIntent
import com.belrelia.sdk.ui.utils.openMap
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject

internal object EventDetailsScreen : AxsScreen<EventDetailsViewModel> {
    @Composable
    override fun Show(model: EventDetailsViewModel) {
        val screenState = model.state.collectAsState()

        val navigator = LocalNavigator.current

        val ctx = LocalContext.current

        val analytics = koinInject<EventsAnalytics>()

        // remember keeps the same set across recompositions so visibility updates survive until
        // dispose; it is a plain set, so changing it never triggers recomposition.
        val seenScreenSections = remember { mutableSetOf<ScreenSection>() }

        val directions = koinInject<EventDetailsDirections>()

        val state by screenState

        // The navigation callback takes a function that builds a destination from the injected
        // EventDetailsDirections. The similar-events handler is null when LocalAppInfo reports
        // isAxsApp as false, so the UI receives no handler in that case.
        UI(
            state,
            model::setEvent,
            { event: AXSEvent -> shareEvent(analytics, ctx, event) },
            { getDirection -> navigator.navigate(getDirection(directions)) },
            { venue: AXSVenue -> openVenueMap(ctx, venue) },
            { phoneNumber: String -> ctx.callTo(phoneNumber) },
            if (!LocalAppInfo.current.isAxsApp) null else fun() {
                openSimilarEvents(model)
            },
            { section, isVisible ->
                toggleSection(
                    seenScreenSections,
                    section,
                    isVisible
                )
            })

        // Report screenOpened for each loaded event emitted by the event state.
        LaunchedEffect(Unit) {
            // The effect is keyed on Unit, so it starts once, using the state read at first
            // composition, and keeps collecting until the screen leaves composition; states that
            // are not Loaded are skipped.
            state.eventState
                .filterIsInstance<AxsLoadable.Loaded<AXSEvent>>()
                .map { it.data }
                .collect { event: AXSEvent -> analytics.screenOpened(event) }
        }

        // On leaving the screen, report which sections were visible for the loaded event.
        DisposableEffect(Unit) {
            onDispose {
                // If the event has not loaded when the screen is disposed, nothing is reported.
                val loaded = (state.eventState.value as? AxsLoadable.Loaded<AXSEvent>)
                    ?.data ?: return@onDispose
                val hasEventDetails = seenScreenSections.contains(ScreenSection.EventDetails)
                val hasDescription = seenScreenSections.contains(ScreenSection.EventDescription)
                val hasHealthAndSafety = seenScreenSections.contains(ScreenSection.HealthAndSafety)

                // The arguments differ from the order the flags are computed: health and safety
                // comes first. For example, seen sections {EventDetails, HealthAndSafety} give
                // true, true, false.
                analytics.eventDetailsScreenClosed(
                    loaded,
                    hasHealthAndSafety,
                    hasEventDetails,
                    hasDescription
                )
            }
        }
    }

    /** Share the event via the system share intent and record the analytics event. */
    private fun shareEvent(analytics: EventsAnalytics, ctx: Context, event: AXSEvent) {
        // The share is recorded before the share intent is launched.
        analytics.eventShared(event)
        ctx.launchShareIntent(event.url)
    }

    /** Open the map at the venue's location and address. */
    private fun openVenueMap(ctx: Context, venue: AXSVenue) {
        ctx.openMap(
            venue.location?.latitude,
            venue.location?.longitude,
            venue.location?.addressLine,
        )
    }

    /** Ask the view model to open the similar events. */
    private fun openSimilarEvents(model: EventDetailsViewModel) {
        // Goes through the same setEvent path the UI uses for its other events.
        model.setEvent(EventDetailsContract.Event.OpenSimilarEvents)
    }

    /** Apply a section's visibility to the seen-sections set, adding or removing it. */
    private fun toggleSection(
        sections: MutableSet<ScreenSection>,
        section: ScreenSection,
        isVisible: Boolean,
    ) {
        // Set semantics make repeated visible reports harmless, and removing a section that is not
        // in the set does nothing.
        if (isVisible) sections.add(section) else sections.remove(section)
    }
}
