/*
 * Rebuilds the topic subscription screen's arguments from the Bundle the navigation handed it.
 * fromBundle reads the required keys "item", "navigationType" and "screenType" in that order, and
 * handles each the same way: it checks that the key is present, checks that its declared type is
 * Parcelable or Serializable, reads and casts the value, then rejects null. The first key that
 * fails decides the exception, so a bundle lacking all three reports the item.
 */
package topic

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.core.features.navigation.types.TopicScreenType
import com.synotec.presents.data.model.Item
import java.io.Serializable

/** The topic subscription screen's arguments: its item, how it was opened, and which topics it lists. */
public data class TopicSubscriptionFragmentArgs(
  public val item: Item,
  public val navigationType: NavigationType,
  public val screenType: TopicScreenType,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TopicSubscriptionFragmentArgs {
      // Set before the first get so the Bundle can unparcel the app's own classes, such as Item.
      bundle.setClassLoader(TopicSubscriptionFragmentArgs::class.java.classLoader)
      val __item : Item?
      if (bundle.containsKey("item")) {
        // The check looks at the declared class, not at the stored value, so it gives the same
        // answer for every bundle.
        if (Parcelable::class.java.isAssignableFrom(Item::class.java) ||
            Serializable::class.java.isAssignableFrom(Item::class.java)) {
          __item = bundle.get("item") as Item?
        } else {
          throw UnsupportedOperationException(Item::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null fails just as a missing one does, only with its own
        // message.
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
      val __screenType : TopicScreenType?
      if (bundle.containsKey("screenType")) {
        if (Parcelable::class.java.isAssignableFrom(TopicScreenType::class.java) ||
            Serializable::class.java.isAssignableFrom(TopicScreenType::class.java)) {
          // A value of another type under this key makes the cast throw ClassCastException rather
          // than one of these messages.
          __screenType = bundle.get("screenType") as TopicScreenType?
        } else {
          throw UnsupportedOperationException(TopicScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__screenType == null) {
          throw IllegalArgumentException("Argument \"screenType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"screenType\" is missing and does not have an android:defaultValue")
      }
      // Every local has passed its null check by now, so smart casts let all three go to the
      // non-null constructor parameters.
      return TopicSubscriptionFragmentArgs(__item, __navigationType, __screenType)
    }
  }
}
