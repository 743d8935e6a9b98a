/*
 * Typed navigation arguments for the my-schedule screen, rebuilt from a Bundle. fromBundle reads
 * the required item and navigationType and the optional navigationParams under fixed keys, casting
 * each stored value to its type. A missing key or stored null for a required argument throws
 * IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.schedule2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationParams
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class MyScheduleFragmentArgs(
    val item: Item,
    val navigationType: NavigationType,
    val navigationParams: NavigationParams? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MyScheduleFragmentArgs {
            // Uses this class's loader so that stored Parcelable values of app classes can be
            // unmarshalled when read.
            bundle.setClassLoader(MyScheduleFragmentArgs::class.java.classLoader)
            val paramItem = if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                Serializable::class.java.isAssignableFrom(Item::class.java)
            ) {
                // The nullable cast lets a stored null through for the elvis to reject, while a
                // value of another type fails with ClassCastException.
                bundle.get("item") as Item?
                    ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same checks as for item, in the same order: presence, then type support, then
            // non-null.
            val paramNavigationType = if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                Serializable::class.java.isAssignableFrom(NavigationType::class.java)
            ) {
                bundle.get("navigationType") as NavigationType?
                    ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // navigationParams becomes null when its key is absent, and a stored null passes
            // through unchanged, unlike the two required arguments.
            return MyScheduleFragmentArgs(
                item = paramItem,
                navigationType = paramNavigationType,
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
