/*
 * Carries the congrats screen's required item and navigation type, which are compared by value.
 * fromBundle checks that each key is present and non-null and throws IllegalArgumentException if
 * either check fails. It throws UnsupportedOperationException if a type can be neither parcelled
 * nor serialized.
 */
package app.pulse

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

class PulseCongratsFragmentArgs constructor(item: Item, navigationType: NavigationType) : NavArgs {

    val item: Item = item

    val navigationType: NavigationType = navigationType

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is PulseCongratsFragmentArgs) return false

        val other = obj
        // Two instances are equal only when both the item and the navigation type match.
        if (item != other.item) return false

        return navigationType == other.navigationType
    }

    override fun hashCode(): Int {
        // Combines the two fields with the usual multiplier of 31, so equal instances hash alike.
        var result = item.hashCode()
        result = result * 31 + navigationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PulseCongratsFragmentArgs(item=" + item + ", navigationType=" + navigationType + ")"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PulseCongratsFragmentArgs {
            // The class loader is set before any read so that the Bundle can rebuild the app's
            // Item and NavigationType classes.
            bundle.classLoader = PulseCongratsFragmentArgs::class.java.classLoader

            if (!bundle.containsKey("item"))
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")

            // Both branches read the same way; the type check only ensures Item can travel in a
            // Bundle.
            val item: Item?
            if (Parcelable::class.java.isAssignableFrom(Item::class.java))
                item = bundle.get("item") as Item?
            else if (Serializable::class.java.isAssignableFrom(Item::class.java))
                item = bundle.get("item") as Item?
            else
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

            // A key that is present but mapped to null fails here, with a clearer message than the
            // non-null constructor would give.
            if (item == null)
                throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")

            if (!bundle.containsKey("navigationType"))
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")

            val navigationType: NavigationType?
            if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java))
                navigationType = bundle.get("navigationType") as NavigationType?
            else if (Serializable::class.java.isAssignableFrom(NavigationType::class.java))
                navigationType = bundle.get("navigationType") as NavigationType?
            else
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

            // Same rule as for item: a key that is present but null is rejected.
            if (navigationType == null)
                throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")

            return PulseCongratsFragmentArgs(item, navigationType)
        }
    }
}
