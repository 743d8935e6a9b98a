/*
 * Rebuilds a schedule fragment's navigation arguments from a Bundle. The item and the navigation
 * type must be present and non-null, while the navigation params may be absent or null. fromBundle
 * checks them in that order and throws on the first one that fails.
 */
package schedule

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable
import androidx.navigation.NavArgs as g_2

data class ScheduleFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams?
) : g_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScheduleFragmentArgs {
            // The class loader is set before any get, so Parcelable values in the bundle can be
            // unparcelled with this module's classes.
            bundle.setClassLoader(ScheduleFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // This checks the class, not the stored value, so it fails for every bundle if Item is
            // neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) && !Serializable::class.java.isAssignableFrom(Item::class.java)) {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null passes the key check above and is rejected
            // here.
            val item = bundle.get("item") as Item?
            if (item == null) {
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            }
            if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) && !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This follows the same order as item: the key check, then the type check, then the
            // null check.
            val navigationType = bundle.get("navigationType") as NavigationType?
            if (navigationType == null) {
                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            }
            val navigationParams: NavigationParams?
            if (bundle.containsKey("navigationParams")) {
                if (!Parcelable::class.java.isAssignableFrom(NavigationParams::class.java) && !Serializable::class.java.isAssignableFrom(NavigationParams::class.java)) {
                    throw UnsupportedOperationException(NavigationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                navigationParams = bundle.get("navigationParams") as NavigationParams?
            } else {
                navigationParams = null
            }
            return ScheduleFragmentArgs(item, navigationType, navigationParams)
        }
    }
}
