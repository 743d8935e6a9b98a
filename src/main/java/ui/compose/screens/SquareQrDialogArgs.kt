/*
 * Carries a dialog's navigation arguments, an Item and a NavigationType; fromBundle rebuilds them
 * from a Bundle and throws unless both keys exist, hold non-null values and name Parcelable or
 * Serializable types.
 */
package ui.compose.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.presents.data.model.Item
import java.io.Serializable

data class SquareQrDialogFragmentArgs(
  val item: Item,
  val navigationType: NavigationType,
) : NavArgs
{
	override fun toString(): String
	{
		return "SquareQrDialogFragmentArgs(" +
		  "item=" + item +

		  ", " + "navigationType=" + navigationType +
		  ")"
	}

	companion object
	{
		@Suppress( "deprecation" )
		@JvmStatic fun fromBundle(bundle: Bundle): SquareQrDialogFragmentArgs {
  // Sets the class loader so that app classes stored in the bundle can be read back.
  bundle.setClassLoader(SquareQrDialogFragmentArgs::class.java.classLoader)
  val __item : Item?
  if (bundle.containsKey("item")) {
    // This tests the Item class, not the stored value, so a class implementing neither interface
    // fails even when the key is present.
    if (java.io.Serializable::class.java.isAssignableFrom(Item::class.java) ||
        android.os.Parcelable::class.java.isAssignableFrom(Item::class.java)) {
      __item = bundle.get("item") as Item?
    } else {
      throw UnsupportedOperationException(Item::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A key that is present with a null value fails here, separately from a missing key.
    if (__item == null) {
      throw IllegalArgumentException("Argument \"item\" is marked as non-null but was passed a null value.")
    }
  } else {
    throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
  }
  // The same checks as for item apply in the same order: type first, then null value, then missing
  // key.
  val __navigationType : NavigationType?
  if (bundle.containsKey("navigationType")) {
    if (Serializable::class.java.isAssignableFrom(NavigationType::class.java) ||
        Parcelable::class.java.isAssignableFrom(NavigationType::class.java)) {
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
  return SquareQrDialogFragmentArgs(__item,__navigationType)
}
	}
}
