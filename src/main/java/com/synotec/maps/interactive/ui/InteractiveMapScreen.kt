/*
 * Draws the screen from three flows of the map view model: the UI state (query, selected
 * categories, markers, nearby locations, error, cluster), the categories and the points. Each user
 * action goes back as a UI event through onUiEvent, so the view model owns filtering and
 * selection. Apart from the camera, only the pin-naming row keeps local state. Markers are matched
 * to points by id.
 */
package com.synotec.maps.interactive.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.compose.ui.unit.dp
import app.dispatch3.PaletteViewPainter
import app.map.model.ApplyFilters
import app.map.model.CloseMyPin
import app.map.model.DeleteMyPin
import app.map.model.LocationPermissionGranted
import app.map.model.MapViewModel
import app.map.model.OnPoiSelected
import app.map.model.SearchQueryChanged
import app.navigation.destinations.RequestDispatcher
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

/**
 * The interactive map: the search field, a chip per category (a tap shows only that category's
 * points), the map with a marker per point shown, the list of those points (a pin of the user's
 * own with its Delete), the selected point's cluster, and "Drop pin", which names a pin at the
 * map's centre. The user's location is followed once the location permission is given (asked for
 * when the screen opens).
 */
@Composable
fun InteractiveMapScreen(
    interactiveMapViewModel: MapViewModel,
    navigator: RequestDispatcher,
    viewPainter: PaletteViewPainter,
) {
    val state by interactiveMapViewModel.uiState.collectAsState()
    val categories by interactiveMapViewModel.categoriesState.collectAsState()
    val pois by interactiveMapViewModel.poisState.collectAsState()
    // Ids of the default my-pins and near-me categories, against which the chips and the list rows
    // compare category ids.
    val myPins = interactiveMapViewModel.locationCategoryDefault.category.id
    val nearMe = interactiveMapViewModel.locationCategoryDefault.nearMe.id
    val first = pois.firstOrNull()
    val camera = rememberCameraPositionState()
    // The camera looks at the map's first point once the points are loaded.
    LaunchedEffect(first != null) {
        // The effect is keyed on whether a first point exists, not on the point itself, so it
        // moves the camera when the list goes from empty to filled and leaves it alone when a
        // search puts a different point first.
        if (first != null) camera.position = CameraPosition.fromLatLngZoom(LatLng(first.lat, first.lng), 15f)
    }
    val context = LocalContext.current
    // A denial sends nothing, so location stays off until the permission is given.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) interactiveMapViewModel.onUiEvent(LocationPermissionGranted)
    }
    // Runs once when the screen first composes: a permission already held is reported at once,
    // otherwise the system dialog opens and the callback above reports the answer.
    LaunchedEffect(Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            interactiveMapViewModel.onUiEvent(LocationPermissionGranted)
        } else {
            permission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
    // Kept with remember, not rememberSaveable, so a half-typed pin name is lost when the screen
    // is recreated.
    var naming by remember { mutableStateOf(false) }
    var pinName by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = state.query,
            onValueChange = { interactiveMapViewModel.onUiEvent(SearchQueryChanged(it)) },
            label = { Text("Search") },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
        )
        Row {
            // The near-me category holds the points near the user once the location is known.
            val chips = categories.map { if (it.id == nearMe) it.copyWithLocations(state.nearbyLocations) else it }
            // Categories with no locations get no chip, so the near-me chip appears only once
            // nearby locations have arrived; a tap sends a list holding only that category's id.
            chips.filter { it.locations.isNotEmpty() }.forEach { category ->
                FilterChip(
                    selected = category.id in state.selectedCategoryIds,
                    onClick = { interactiveMapViewModel.onUiEvent(ApplyFilters(listOf(category.id))) },
                    label = { Text(category.title) },
                    modifier = Modifier.padding(horizontal = 4.dp),
                )
            }
        }
        GoogleMap(modifier = Modifier.fillMaxWidth().height(120.dp), cameraPositionState = camera) {
            state.markers.forEach { marker ->
                val poi = pois.firstOrNull { it.id == marker.id }
                // The marker state is keyed by the marker id, so it stays with its marker when the
                // list reorders. Returning false keeps the map's default click handling (centre on
                // the marker, open its info window) after the selection event is sent.
                Marker(
                    state = rememberMarkerState(key = marker.id.toString(), position = LatLng(marker.position.latitude, marker.position.longitude)),
                    title = poi?.name,
                    onClick = { interactiveMapViewModel.onUiEvent(OnPoiSelected(poiId = marker.id, fromMap = true)); false },
                )
            }
        }
        state.error?.let { Text(it.message, modifier = Modifier.padding(8.dp)) }
        if (naming) {
            Row {
                OutlinedTextField(value = pinName, onValueChange = { pinName = it }, label = { Text("Pin name") })
                // The pin is placed at the camera's current target, the point under the map's
                // centre; the row then closes and the name clears for the next pin.
                TextButton(onClick = {
                    val target = camera.position.target
                    interactiveMapViewModel.onUiEvent(CloseMyPin(pinName, target.latitude, target.longitude))
                    naming = false
                    pinName = ""
                }) { Text("Save pin") }
            }
        } else {
            Button(onClick = { naming = true }, modifier = Modifier.padding(8.dp)) { Text("Drop pin") }
        }
        state.cluster?.let { cluster ->
            Text(cluster.name, modifier = Modifier.padding(8.dp))
        }
        Column {
            // The list follows state.markers, and a marker whose id has no point is skipped.
            state.markers.forEach { marker ->
                val poi = pois.firstOrNull { it.id == marker.id } ?: return@forEach
                // Delete appears only for points found among the locations of the my-pins
                // category, looked up in the categories as loaded rather than in the chips.
                val pin = categories.firstOrNull { it.id == myPins }?.locations?.firstOrNull { it.id == marker.id }
                Row {
                    Text(poi.name, modifier = Modifier.padding(8.dp))
                    if (pin != null) {
                        TextButton(onClick = {
                            interactiveMapViewModel.onUiEvent(DeleteMyPin(pin.id, pin.name, pin.lat, pin.lng))
                        }) { Text("Delete ${pin.name}") }
                    }
                }
            }
        }
    }
}
