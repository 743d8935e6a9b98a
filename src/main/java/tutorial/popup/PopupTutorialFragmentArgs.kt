/*
 * Holds the configuration and related item id passed to the popup tutorial fragment, and rebuilds
 * them from a Bundle. Value equality covers both fields.
 */
package tutorial.popup

import android.os.Bundle
import android.os.Parcelable
import com.synotec.source.tutorial.model.TutorialConfiguration
import java.io.Serializable
import androidx.navigation.NavArgs as g_2

data class PopupTutorialFragmentArgs(
    val configuration: TutorialConfiguration,
    val tutorialRelatedItemId: Int
) : g_2 {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupTutorialFragmentArgs) return false

        if (this.configuration != other.configuration) return false
        return this.tutorialRelatedItemId == other.tutorialRelatedItemId
    }

    override fun hashCode(): Int {
        var result = this.configuration.hashCode()
        // Multiplying by 31 before adding the id makes the order of the fields matter in the hash.
        result = 31 * result + this.tutorialRelatedItemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopupTutorialFragmentArgs(configuration=${this.configuration}, tutorialRelatedItemId=${this.tutorialRelatedItemId})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PopupTutorialFragmentArgs {
            // The class loader is set before reading so the bundle can find the class when it
            // unparcels the configuration.
            bundle.classLoader = PopupTutorialFragmentArgs::class.java.classLoader
            // The item id is optional and falls back to 0 when its key is absent.
            val tutorialRelatedItemId =
                if (bundle.containsKey("tutorialRelatedItemId")) bundle.getInt("tutorialRelatedItemId") else 0

            // The checks run in order: a missing key, then a type that is neither Parcelable nor
            // Serializable, then an explicit null value. Each of these throws.
            if (!bundle.containsKey("configuration")) {
                throw IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(TutorialConfiguration::class.java) && !Serializable::class.java.isAssignableFrom(
                    TutorialConfiguration::class.java
                )
            ) {
                throw UnsupportedOperationException(TutorialConfiguration::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // bundle.get returns the stored object with no type check, so the cast expects the
                // key to hold a TutorialConfiguration.
                val configuration = bundle.get("configuration") as TutorialConfiguration?
                    ?: throw IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.")

                return PopupTutorialFragmentArgs(configuration, tutorialRelatedItemId)
            }
        }
    }
}
