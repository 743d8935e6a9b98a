/*
 * Moves the settings screen's two arguments between a Bundle or a SavedStateHandle and this typed
 * form. toBundle writes them under "item" and "navigationType", and both factories read those same
 * keys back, throwing IllegalArgumentException when either is absent or null.
 */
package settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Navigation arguments of the settings screen: the settings item and how the screen was opened.
 * Both are required.
 */
data class SettingsFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        // These keys must match the ones fromBundle and fromSavedStateHandle read.
        putParcelable("item", item)
        putSerializable("navigationType", navigationType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
            // The class loader is set first so that the parcelable Item can be unmarshalled from
            // the bundle.
            bundle.setClassLoader(SettingsFragmentArgs::class.java.classLoader)
            // If the key holds a value of another type, the cast throws ClassCastException rather
            // than the IllegalArgumentException below.
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return SettingsFragmentArgs(item, navigationType)
        }

        /** The same arguments as a view model's saved state holds them. */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): SettingsFragmentArgs {
            val item = handle.get<Item>("item")
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = handle.get<NavigationType>("navigationType")
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return SettingsFragmentArgs(item, navigationType)
        }
    }
}
