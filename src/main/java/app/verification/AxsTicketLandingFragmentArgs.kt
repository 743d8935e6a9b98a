/*
 * Carries two required navigation arguments, an Item and a NavigationType, to and from a Bundle
 * under the keys "item" and "navigationType". toBundle picks putParcelable or putSerializable for
 * each type by checking at runtime which interface its declared class implements, and fromBundle
 * reads the same keys back, so the keys in both methods must stay equal. If either type implements
 * neither interface, both directions throw UnsupportedOperationException. On read, a missing or
 * null value throws IllegalArgumentException.
 */
package app.verification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

public data class AxsTicketLandingFragmentArgs(
  public val item: Item,
  public val navigationType: NavigationType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the instance, so the same branch is taken on
    // every call, and Parcelable wins when a type implements both interfaces.
    if (Parcelable::class.java.isAssignableFrom(Item::class.java)) {
      result.putParcelable("item", this.item as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Item::class.java)) {
      result.putSerializable("item", this.item as Serializable)
    } else {
      throw UnsupportedOperationException(Item::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
      result.putParcelable("navigationType", this.navigationType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
      result.putSerializable("navigationType", this.navigationType as Serializable)
    } else {
      throw UnsupportedOperationException(NavigationType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AxsTicketLandingFragmentArgs {
      // Set before any read so that stored Parcelable values are unmarshalled with a class loader
      // that can see the app's own classes.
      bundle.setClassLoader(AxsTicketLandingFragmentArgs::class.java.classLoader)
      val __item : Item?
      if (bundle.containsKey("item")) {
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
            Serializable::class.java.isAssignableFrom(Item::class.java)) {
          // If the key holds a value of some other type, this cast throws ClassCastException
          // rather than the IllegalArgumentException further down.
          __item = bundle.get("item") as Item?
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key, because the
        // constructor only takes non-null values.
        if (__item == null) {
          throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
      }
      val __navigationType : NavigationType?
      if (bundle.containsKey("navigationType")) {
        if (Parcelable::class.java.isAssignableFrom(NavigationType::class.java) ||
            Serializable::class.java.isAssignableFrom(NavigationType::class.java)) {
          __navigationType = bundle.get("navigationType") as NavigationType?
        } else {
          throw UnsupportedOperationException(NavigationType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__navigationType == null) {
          throw IllegalArgumentException("Argument \"navigationType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"navigationType\" is missing and does not have an android:defaultValue")
      }
      return AxsTicketLandingFragmentArgs(__item, __navigationType)
    }
  }
}
