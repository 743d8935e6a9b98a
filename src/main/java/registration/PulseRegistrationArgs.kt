/*
 * Rebuilds the Pulse registration screen's navigation arguments from a Bundle. fromBundle reads
 * the two required entries in order, first "item" and then "navigationType", and throws on the
 * first one that fails, so the second is never read. Each entry must be present and non-null, and
 * its declared type must implement Parcelable or Serializable.
 */
package registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class PulseRegistrationArgs(
    val item: Item,
    val navigationType: NavigationType,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PulseRegistrationArgs {
            // Sets the loader that the stored objects are instantiated with when the bundle's
            // values are read.
            bundle.setClassLoader(PulseRegistrationArgs::class.java.classLoader)
            val __item : Item?
            if (bundle.containsKey("item")) {
                // This tests the declared type Item, not the stored value; a stored value of
                // another type fails at the cast below with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
                    Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    __item = bundle.get("item") as Item?
                } else {
                    throw UnsupportedOperationException(
                        Item::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected here, apart from a key that is
                // missing altogether.
                if (__item == null) {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val __navigationType : NavigationType?
            if (bundle.containsKey("navigationType")) {
                // Same checks as for "item", in the same order.
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    __navigationType = bundle.get("navigationType") as NavigationType?
                } else {
                    throw UnsupportedOperationException(
                        NavigationType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (__navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every null or missing path
            // above has already thrown.
            return PulseRegistrationArgs(__item, __navigationType)
        }
    }
}
