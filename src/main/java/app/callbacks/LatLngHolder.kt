package app.callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.android.gms.maps.model.LatLng

/**
 * A map marker's position held as Compose state, so a marker redraws when it moves. It is saved as
 * the LatLng it holds and restored by building a new holder from that LatLng.
 */
class LatLngHolder(position: LatLng) {
    val state: MutableState<Any?> = mutableStateOf(position)
}
