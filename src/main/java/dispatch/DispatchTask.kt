package dispatch

import android.os.Bundle
import androidx.navigation.NavArgs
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
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", item)
        putSerializable("navigationType", navigationType)
        putParcelable("navigationParams", navigationParams)
        putString("focusedMarkerId", focusedMarkerId)
        putBoolean("showsUserLocation", showsUserLocation)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DispatchTask {
            bundle.setClassLoader(DispatchTask::class.java.classLoader)
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            return DispatchTask(
                item,
                bundle.get("navigationType") as NavigationType,
                bundle.get("navigationParams") as NavigationParams,
                bundle.getString("focusedMarkerId"),
                bundle.getBoolean("showsUserLocation"),
            )
        }
    }
}
