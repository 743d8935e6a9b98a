/*
 * Rebuilds the toggle menu's arguments from the Bundle the navigation handed the screen, and
 * ToggleMenuRootAction reads the link's tab from it through the fragment's requireArguments().
 * fromBundle reads the required "item" and "navigationType" keys in that order, then the optional
 * "navigationParams", and builds the data class from the three. A missing required key, or a null
 * stored under one, throws IllegalArgumentException. A declared type that is neither Parcelable
 * nor Serializable throws UnsupportedOperationException.
 */
package togglemenu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/**
 * The toggle menu's navigation arguments: the menu's item, how the screen was opened (the
 * "navigationType" argument every navigator puts) and the optional link params, whose tab names
 * the tab to open first.
 */
data class ToggleMenuFragmentArgs(
    val item: Item,
    val settings: NavigationType,
    val navigationParams: NavigationParams? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ToggleMenuFragmentArgs {
            // Sets the class loader before reading so the parcelled Item can be read back.
            bundle.setClassLoader(ToggleMenuFragmentArgs::class.java.classLoader)
            // The item is checked before the navigation type, so a bundle missing both reports the
            // item.
            val paramItem = if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                Serializable::class.java.isAssignableFrom(Item::class.java)
            ) {
                // The key is known to be present here, so a null from get means a null was stored,
                // which this non-null argument rejects.
                bundle.get("item") as Item?
                    ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val paramSettings = if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                Serializable::class.java.isAssignableFrom(NavigationType::class.java)
            ) {
                // A value of some other type under this key makes the cast throw
                // ClassCastException rather than either message here.
                bundle.get("navigationType") as NavigationType?
                    ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // navigationParams is optional: an absent key and an explicit null both give null.
            return ToggleMenuFragmentArgs(
                item = paramItem,
                settings = paramSettings,
                navigationParams = if (!bundle.containsKey("navigationParams"))
                    null
                else if (Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationParams::class.java)
                )
                    bundle.get("navigationParams") as NavigationParams?
                else
                    throw UnsupportedOperationException(NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            )
        }
    }
}
