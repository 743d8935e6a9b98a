/*
 * Holds the two required arguments of the events destination and rebuilds them from a Bundle.
 * fromBundle checks item first and then navigationType. It throws IllegalArgumentException when a
 * key is absent or maps to null. It throws UnsupportedOperationException when a declared type is
 * neither Parcelable nor Serializable.
 */
package app.ui.lists

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import androidx.navigation.NavArgs as DestinationArgs
import java.io.Serializable

public data class GVEventsFragmentArgs(
    public val item: Item,
    public val navigationType: NavigationType,
) : DestinationArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): GVEventsFragmentArgs {
            // The loader is set before any get, so parcelled values of this module's classes can
            // be unmarshalled instead of failing to resolve under the bundle's default loader.
            bundle.classLoader = GVEventsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                Serializable::class.java.isAssignableFrom(Item::class.java)) {
                // A key that is present but maps to null still fails here, so the containsKey
                // check alone is not enough.
                val item = bundle.get("item") as Item? ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("navigationType")) {
                    throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
                }
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    val navigationType = bundle.get("navigationType") as NavigationType? ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                    return GVEventsFragmentArgs(item, navigationType)
                }
                throw UnsupportedOperationException(NavigationType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            throw UnsupportedOperationException(Item::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
