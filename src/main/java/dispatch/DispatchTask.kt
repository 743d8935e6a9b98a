package dispatch

import android.os.Bundle
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Arguments of the interactive map screen (tiled and advanced GPS maps): the map item, how the
 * screen is opened, the navigation parameters, the marker to focus (null for none) and whether the
 * user's own location is shown.
 */
data class DispatchTask(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams,
    val focusedMarkerId: String?,
    val showsUserLocation: Boolean,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", item)
        putSerializable("navigationType", navigationType)
        putParcelable("navigationParams", navigationParams)
        putString("focusedMarkerId", focusedMarkerId)
        putBoolean("showsUserLocation", showsUserLocation)
    }
}
