package mapmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Navigation arguments of the image map screen: the map item, and how the screen was opened (the header colours follow it).
 * Both are required.
 */
data class ItemHolder(
    val item: Item,
    val headerColorRange: NavigationType,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", item)
        putSerializable("navigationType", headerColorRange)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemHolder {
            bundle.setClassLoader(ItemHolder::class.java.classLoader)
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return ItemHolder(item, navigationType)
        }

        /** The same arguments as a view model's saved state holds them. */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): ItemHolder {
            val item = handle.get<Item>("item")
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = handle.get<NavigationType>("navigationType")
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return ItemHolder(item, navigationType)
        }
    }
}
