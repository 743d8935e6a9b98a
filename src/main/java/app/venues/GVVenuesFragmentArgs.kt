/*
 * Rebuilds typed navigation arguments, an Item and a NavigationType, from a Bundle through
 * fromBundle. Both keys are required and must hold non-null values. A missing key or a null value
 * throws IllegalArgumentException, and a type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException. Item is fully checked before navigationType is looked up.
 */
package app.venues

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class GVVenuesFragmentArgs(val item: Item, val navigationType: NavigationType) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GVVenuesFragmentArgs {
            // The class loader is set before any get so that Item and NavigationType values stored
            // as parcels can be resolved with this app's classes.
            bundle.classLoader = GVVenuesFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("item")) {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java)) {
                val item = bundle.get("item") as Item?
                if (item != null) {
                    if (!bundle.containsKey("navigationType")) {
                        throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
                    } else if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) || Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                        val navigationType = bundle.get("navigationType") as NavigationType?
                        if (navigationType != null) {
                            return GVVenuesFragmentArgs(item, navigationType)
                        }
                        throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
