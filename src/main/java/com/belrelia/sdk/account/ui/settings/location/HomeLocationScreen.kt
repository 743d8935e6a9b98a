/*
 * Renders the home location settings screen. A stateless composable lays out a toolbar and a
 * location picker, and a navigation screen object binds that layout to the view model. Most picker
 * callbacks become view-model events, but a picked location is first reported to analytics and
 * then sent as SetLocation. When the view model emits the LocationUpdated effect, the screen
 * navigates back.
 */
package com.belrelia.sdk.account.ui.settings.location

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.location.ui.LocationPicker
import com.belrelia.sdk.location.ui.LocationType
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsThemePreview

/**
 * Every parameter has a default, so the previews can call this with only a state. Query edits,
 * current-location fetches and history clearing are forwarded as events, while a picked item goes
 * to onLocationPicked instead of sendEvent.
 */
@Composable
private fun UI(
    state: HomeLocationContract.State = HomeLocationContract.State(),
    sendEvent: (HomeLocationContract.Event) -> Unit = {},
    ///Data
    onLocationPicked: (AXSLocation, LocationType) -> Unit = { _, _ -> },

    /// Nav
    onBack: () -> Unit = {},
    viewDeviceLocationSettings: () -> Unit = {},

    ) {
    // These flows are collected here because the State data class carries only the flow objects,
    // not their current values.
    val locationState by state.locationState.collectAsState()
    val locationHistory by state.locationHistory.collectAsState()
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_account_home_location_title),
        showBack = true,
        onCloseClick = onBack,
    ) {
        // Filtering is turned off, and the system settings callback is passed straight through
        // rather than sent as an event.
        LocationPicker(
            modifier = Modifier.padding(top = 16.dp),
            query = state.query,
            filterEnabled = false,
            locationState = locationState,
            locationHistory = locationHistory,
            recommendations = state.recommendations,
            searchResults = state.searchResults,
            onFetchCurrentLocation = { sendEvent(HomeLocationContract.Event.FetchCurrentLocation) },
            onClearSearchHistory = { sendEvent(HomeLocationContract.Event.ClearLocationSearchHistory) },
            onOpenLocationSystemSettings = viewDeviceLocationSettings,
            onQueryChange = { sendEvent(HomeLocationContract.Event.SearchLocation(it)) },
            onItemClick = onLocationPicked,
        )
    }
}

@Preview
@Composable
private fun PreviewLight() {
    AxsThemePreview {
        UI(state = HomeLocationContract.State())
    }
}

@Preview
@Composable
private fun PreviewDark() {
    AxsThemePreview(true) {
        UI(state = HomeLocationContract.State())
    }
}

// r12account: the home location settings screen the account navigation opens
internal object LocationSettingsScreen : com.belrelia.sdk.ui.navigation.AxsScreen<HomeLocationViewModel> {

    @Composable
    override fun Show(model: HomeLocationViewModel) {
        val state by model.state.collectAsState()
        val controller = com.belrelia.sdk.ui.navigation.LocalNavController.current
        val context = androidx.compose.ui.platform.LocalContext.current
        val analytics = org.koin.compose.koinInject<com.belrelia.sdk.account.analytics.AccountAnalytics>()
        // Keyed on Unit, so the effect collector starts once when the screen enters composition
        // and keeps running; on LocationUpdated it pops this screen.
        androidx.compose.runtime.LaunchedEffect(Unit) {
            model.effect.collect { if (it == HomeLocationContract.Effect.LocationUpdated) controller.navigateUp() }
        }
        // Location source settings are opened with FLAG_ACTIVITY_NEW_TASK, so the start still
        // works when the composition's context is not an activity.
        UI(
            state = state,
            sendEvent = model::setEvent,
            onLocationPicked = { location, type -> locationPicked(analytics, model, location, type) },
            onBack = { controller.navigateUp() },
            viewDeviceLocationSettings = {
                context.startActivity(
                    android.content.Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            },
        )
    }

    /** Reports the picked location, then saves it. */
    private fun locationPicked(
        analytics: com.belrelia.sdk.account.analytics.AccountAnalytics,
        model: HomeLocationViewModel,
        location: AXSLocation,
        type: LocationType,
    ) {
        // Analytics fires before the event, so the change is recorded even though the update and
        // the back navigation happen later, through the view model's effect.
        analytics.homeLocationChanged(location, type)
        model.setEvent(HomeLocationContract.Event.SetLocation(location))
    }
}
