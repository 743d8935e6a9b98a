/*
 * Turns the Bundle handed to the paged tutorial screen into typed arguments. fromBundle reads the
 * optional item id first. It then passes each required key through required, which checks in turn
 * that the key is present, that its class can be stored in a Bundle, and that the stored value is
 * not null, throwing otherwise.
 */
package tutorial.ui

import android.os.Bundle
import android.os.Parcelable
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialMode
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * The paged tutorial screen's navigation arguments; the keys are those NavigationActionMapper
 * writes ("tutorialRelatedItemId", "navigationType", "configuration", "tutorialMode").
 */
data class TutorialFragmentArgs(
    val tutorialRelatedItemId: Int,
    val navigationType: NavigationType,
    val configuration: TutorialConfiguration,
    val tutorialMode: TutorialMode
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TutorialFragmentArgs {
            // The class loader is set before any read so that the app's own classes held in the
            // Bundle can be unparcelled.
            bundle.classLoader = TutorialFragmentArgs::class.java.classLoader
            // tutorialRelatedItemId is optional and becomes 0 when the key is absent.
            val tutorialRelatedItemId =
                if (bundle.containsKey("tutorialRelatedItemId")) bundle.getInt("tutorialRelatedItemId") else 0
            // The keys are checked in this order, so a bundle missing several of them reports
            // navigationType first.
            val navigationType = required(bundle, "navigationType", NavigationType::class.java)
            val configuration = required(bundle, "configuration", TutorialConfiguration::class.java)
            val tutorialMode = required(bundle, "tutorialMode", TutorialMode::class.java)
            return TutorialFragmentArgs(tutorialRelatedItemId, navigationType, configuration, tutorialMode)
        }

        private fun <T> required(bundle: Bundle, key: String, type: Class<T>): T {
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
            }
            // An enum class passes this check because every Java enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(type) && !Serializable::class.java.isAssignableFrom(type)) {
                throw UnsupportedOperationException(type.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null gets past the first check and fails here.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            return bundle.get(key) as T?
                ?: throw IllegalArgumentException("Argument \"$key\" is marked as non-null but was passed a null value.")
        }
    }
}
