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
    // Collected here so the picker recomposes whenever the location state flow emits, not only
    // when State is replaced.
    val locationState by state.locationState.collectAsState()
    // Collected separately because history changes arrive through its own flow, independent of
    // State copies.
    val locationHistory by state.locationHistory.collectAsState()
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_account_home_location_title),
        showBack = true,
        onCloseClick = onBack,
    ) {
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
    // Passing true renders the preview in the dark theme.
    AxsThemePreview(true) {
        UI(state = HomeLocationContract.State())
    }
}
