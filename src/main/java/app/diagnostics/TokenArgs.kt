/*
 * Carries the token screen's two arguments through a Bundle or a SavedStateHandle under the keys
 * "item" and "navigationType". The companion's readers fail with IllegalArgumentException when
 * either key is absent or null.
 */
package app.diagnostics

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

/**
 * Navigation arguments of the token and diagnostics screen: the item and how the screen was opened.
 * Both are required.
 */
data class TokenArgs(
    val item: Item,
    val navigationType: NavigationType,
) : NavArgs {

    /**
     * The item goes in as a Parcelable and the navigation type as a Serializable. fromBundle reads
     * the same keys, so renaming a key here needs the same change there.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("item", item)
        putSerializable("navigationType", navigationType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TokenArgs {
            // Sets the class loader before reading, so the parcelled item can be rebuilt as this
            // app's Item class.
            bundle.setClassLoader(TokenArgs::class.java.classLoader)
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return TokenArgs(item, navigationType)
        }

        /** The same arguments as a view model's saved state holds them. */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): TokenArgs {
            val item = handle.get<Item>("item")
                ?: throw IllegalArgumentException("Required argument \"item\" is missing or null")
            val navigationType = handle.get<NavigationType>("navigationType")
                ?: throw IllegalArgumentException("Required argument \"navigationType\" is missing or null")
            return TokenArgs(item, navigationType)
        }
    }
}
