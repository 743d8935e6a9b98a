/*
 * Rebuilds the tile menu fragment's two required navigation arguments from a Bundle. fromBundle
 * reads "item" and then "navigationType" the same way, and throws instead of returning when either
 * key is absent or holds null, so any returned instance has both values.
 */
package app.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

public data class TileMenuFragmentArgs(
  public val item: Item,
  public val navigationType: NavigationType,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TileMenuFragmentArgs {
      // Setting this class's class loader lets the Bundle unparcel Item and NavigationType when
      // they are read.
      bundle.setClassLoader(TileMenuFragmentArgs::class.java.classLoader)
      val __item : Item?
      if (bundle.containsKey("item")) {
        // This tests the declared Item class, not the stored value, so a type that is neither
        // Parcelable nor Serializable fails even when the key exists.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
            Serializable::class.java.isAssignableFrom(Item::class.java)) {
          __item = bundle.get("item") as Item?
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing key, only with a
        // different message.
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
      // Reaching this line means both checks passed, so both values are non-null here.
      return TileMenuFragmentArgs(__item, __navigationType)
    }
  }
}
