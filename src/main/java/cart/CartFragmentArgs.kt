/*
 * Carries the cart screen's four arguments to and from a Bundle under their property names;
 * fromBundle reverses toBundle, so the key strings in both must stay the same.
 */
package cart

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationType
import java.io.Serializable
import androidx.navigation.NavArgs as DestinationArgs

/** The cart screen's arguments: how it opens, the cart's URL, buy-now, and whether a product asked. */
data class CartFragmentArgs(
    val navigationType: NavigationType,
    val cartUrl: String?,
    val isBuyNow: Boolean,
    val fromProduct: Boolean,
) : DestinationArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // NavigationType is stored as Parcelable when it implements it, else as Serializable
        // (which every enum is); a type that is neither throws here at runtime.
        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
            bundle.putParcelable("navigationType", navigationType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("navigationType", navigationType)
        }
        // A null cartUrl is stored as null under its key and reads back as null.
        bundle.putString("cartUrl", cartUrl)
        bundle.putBoolean("isBuyNow", isBuyNow)
        bundle.putBoolean("fromProduct", fromProduct)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            // The class loader is set before reading so the stored NavigationType can be restored
            // with the app's classes.
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("navigationType")) {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NavigationType::class.java) &&
                !Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
                throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key being present is not enough: a null value stored under it still throws.
            val navigationType = bundle.get("navigationType") as NavigationType?
                ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            // The URL may be absent or null; the two flags are false when absent.
            val cartUrl = bundle.getString("cartUrl")
            return CartFragmentArgs(navigationType, cartUrl, bundle.getBoolean("isBuyNow", false), bundle.getBoolean("fromProduct", false))
        }
    }
}
