/*
 * A stand-in for Google's maps-compose (com.google.maps.android:maps-compose), whose build the
 * registry can't resolve (its pom imports the Compose BOM, which is not served): only the members
 * the interactive map calls. GoogleMap keeps its camera ([CameraPositionState]) and the markers its
 * content declares ([Marker], each a [MarkerState] with its title) as state, and draws a plain
 * placeholder for the map itself; the map renderer is not rebuilt.
 */
package com.google.maps.android.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/** The map's camera: where it looks. */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position: CameraPosition by mutableStateOf(position)

    /** The markers the map shows now. */
    val markers: SnapshotStateList<MarkerState> = mutableStateListOf()
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

/** A marker's place on the map, with the title its [Marker] gives it. */
class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position: LatLng by mutableStateOf(position)
    var title: String? by mutableStateOf(null)
}

@Composable
fun rememberMarkerState(key: String? = null, position: LatLng = LatLng(0.0, 0.0)): MarkerState =
    remember(key) { MarkerState(position) }

private val LocalCamera = staticCompositionLocalOf<CameraPositionState?> { null }

/** The map: a plain placeholder, holding the markers [content] declares. */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    content: @Composable () -> Unit = {},
) {
    Box(modifier.background(Color(0xFFDDE5D5))) {
        CompositionLocalProvider(LocalCamera provides cameraPositionState) { content() }
    }
}

/** A marker of the map at [state]'s position; [onClick] is what a tap on it does. */
@Composable
fun Marker(
    state: MarkerState = rememberMarkerState(),
    title: String? = null,
    onClick: (MarkerState) -> Boolean = { false },
) {
    val camera = LocalCamera.current ?: return
    state.title = title
    DisposableEffect(state) {
        camera.markers.add(state)
        onDispose { camera.markers.remove(state) }
    }
}
