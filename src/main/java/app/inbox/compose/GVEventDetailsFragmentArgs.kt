/*
 * Holds the three navigation arguments of the event details fragment and rebuilds them from a
 * Bundle. fromBundle checks item, then eventId, then navigationType, throwing
 * IllegalArgumentException at the first missing key or null value and
 * UnsupportedOperationException when a type is neither Parcelable nor Serializable.
 */
package app.inbox.compose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class GVEventDetailsFragmentArgs(
    val item: Item,
    val eventId: String,
    val navigationType: NavigationType
) : NavArgs {

    companion object {

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): GVEventDetailsFragmentArgs {
            // The class loader is set before any read so Parcelable or Serializable values of app
            // classes can be unmarshalled.
            bundle.classLoader = GVEventDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            // This checks the declared class, not the stored value, so it passes whenever Item
            // implements either interface.
            if (!Parcelable::class.java.isAssignableFrom(Item::class.java) && !Serializable::class.java.isAssignableFrom(
                    Item::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    "${Item::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Casting to a nullable Item lets a stored null reach the elvis throw, while a value
            // of another type fails the cast instead.
            val item = bundle.get("item") as Item?
                ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("eventId")) {
                throw IllegalArgumentException("Required argument \"eventId\" is missing and does not have an android:defaultValue")
            }
            // getString also yields null when the stored value is not a String, so that case
            // reports the null-value message as well.
            val eventId = bundle.getString("eventId")
                ?: throw IllegalArgumentException("Argument \"eventId\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) && !Serializable::class.java.isAssignableFrom(
                    NavigationType::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    "${NavigationType::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Same nullable cast as for item, so a null navigationType ends in
            // IllegalArgumentException.
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException(
                    "Argument \"navigationType\" is marked as non-null but was passed a null value."
                )
            return GVEventDetailsFragmentArgs(item, eventId, navigationType)
        }
    }
}
