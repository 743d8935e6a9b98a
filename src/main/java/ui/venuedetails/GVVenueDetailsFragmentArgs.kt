/*
 * Holds the item, venue id and navigation type for the venue details screen, with value equality
 * and a reader that builds an instance from a Bundle. fromBundle accepts only a bundle that has
 * all three keys with non-null values, and it throws otherwise.
 */
package ui.venuedetails

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable
import androidx.navigation.NavArgs

class GVVenueDetailsFragmentArgs(
    val navigationType: NavigationType,
    val item: Item,
    val venueId: String,
) : NavArgs {

    /**
     * Two instances are equal when item, venueId and navigationType are all equal; the identity
     * check only shortcuts the common case.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GVVenueDetailsFragmentArgs) {
            return false
        }
        if (item != other.item) {
            return false
        }
        if (venueId != other.venueId) {
            return false
        }
        return navigationType == other.navigationType
    }

    /**
     * This uses the same three fields as equals, so equal arguments hash alike; for example, field
     * hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int =
        (item.hashCode() * 31 + venueId.hashCode()) * 31 + navigationType.hashCode()

    override fun toString(): String =
        "GVVenueDetailsFragmentArgs(item=$item, venueId=$venueId, navigationType=$navigationType)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GVVenueDetailsFragmentArgs {
            // The bundle needs this class loader to unmarshal the app's Parcelable types, so it
            // must be set before any value is read.
            bundle.classLoader = GVVenueDetailsFragmentArgs::class.java.classLoader
            val item = if (bundle.containsKey("item")) {
                // This is a runtime guard: if Item were neither Parcelable nor Serializable,
                // reading fails with UnsupportedOperationException before the bundle is touched.
                if (Parcelable::class.java.isAssignableFrom(Item::class.java).not() && Serializable::class.java.isAssignableFrom(Item::class.java).not()) {
                    throw UnsupportedOperationException(Item::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A missing key and a null value both throw IllegalArgumentException, while a
                // value of another type fails the cast with ClassCastException.
                bundle["item"] as Item?
                    ?: throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            }
            val venueId = if (bundle.containsKey("venueId")) {
                // getString also returns null when the stored value is not a String, so a wrongly
                // typed venueId is reported as a null value.
                bundle.getString("venueId")
                    ?: throw IllegalArgumentException("Argument \"venueId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"venueId\" is missing and does not have an android:defaultValue")
            }
            // Same checks as for item; the arguments are read in the order item, venueId,
            // navigationType, so the first bad one decides which exception is thrown.
            val navigationType = if (bundle.containsKey("navigationType")) {
                if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java).not() && Serializable::class.java.isAssignableFrom(NavigationType::class.java).not()) {
                    throw UnsupportedOperationException(NavigationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle["navigationType"] as NavigationType?
                    ?: throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
            }
            return GVVenueDetailsFragmentArgs(item = item, venueId = venueId, navigationType = navigationType)
        }
    }
}
