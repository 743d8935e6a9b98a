package mapview

import android.os.Bundle
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Arguments of the image map screen (cartesian and static maps): the map item, how the screen is
 * opened and the navigation parameters, under the keys the screen reads (mapmodel.ItemHolder).
 */
data class MapNavigationTask(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", item)
        putSerializable("navigationType", navigationType)
        putParcelable("navigationParams", navigationParams)
    }
}
