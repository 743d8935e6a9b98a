/*
 * Turns a navigation argument Bundle into a typed pair of an Item and a NavigationType. fromBundle
 * checks the keys in order, item first, so a bundle missing both reports item. Each value must be
 * present, non-null and of a Parcelable or Serializable type, or an exception is thrown and no
 * partial arguments are returned.
 */
package garvara

import android.os.Bundle
import android.os.Parcelable

import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item

import java.io.Serializable

import androidx.navigation.NavArgs as g_2

data class AxsGarvaRaIntroFragmentArgs(
    val item: Item,
    val navigationType: NavigationType
) : g_2 {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AxsGarvaRaIntroFragmentArgs {
            val item: Item?
            var navigationType: NavigationType?
            bundle.classLoader = AxsGarvaRaIntroFragmentArgs::class.java.classLoader
            if (bundle.containsKey("item")) {
                // A type that is neither Parcelable nor Serializable gives
                // UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java) || Serializable::class.java.isAssignableFrom(Item::class.java)) {
                    item = bundle.get("item") as Item?
                    if (item == null) {
                        throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("navigationType")) {
                if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) && !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                    throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gives IllegalArgumentException, just as a
                // missing key does, but with a different message.
                navigationType = bundle.get("navigationType") as NavigationType?
                if (navigationType == null) {
                    throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            return AxsGarvaRaIntroFragmentArgs(item, navigationType)
        }
    }
}
