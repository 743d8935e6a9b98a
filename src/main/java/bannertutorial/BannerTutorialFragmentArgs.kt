/*
 * Moves the tutorial banner's arguments in and out of a Bundle: toBundle writes both values under
 * their keys, and fromBundle reads them back, throwing when the configuration is absent or null
 * but allowing the tutorial item to be absent.
 */
package bannertutorial

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem

/**
 * The tutorial banner's arguments: the tutorial's configuration (colours, radii) under
 * "configuration" and the page it shows under "tutorialItem" (optional), the keys
 * navigation.NavigationActionMapper writes.
 */
data class BannerTutorialFragmentArgs(
    val content: TutorialConfiguration,
    val contentItem: TutorialItem? = null,
) : NavArgs {

    /**
     * The item is written even when null, so fromBundle gives null back for it.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("configuration", content)
        putParcelable("tutorialItem", contentItem)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BannerTutorialFragmentArgs {
            // Set before reading so the Parcelable classes are looked up through this class's
            // loader.
            bundle.classLoader = BannerTutorialFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("configuration")) {
                throw IllegalArgumentException("Required argument \"configuration\" is missing and does not have an android:defaultValue")
            }
            val content = bundle.getParcelable<TutorialConfiguration>("configuration")
                ?: throw IllegalArgumentException("Argument \"configuration\" is marked as non-null but was passed a null value.")
            // A missing key and a stored null both yield a null item.
            val contentItem = if (bundle.containsKey("tutorialItem")) bundle.getParcelable<TutorialItem>("tutorialItem") else null
            return BannerTutorialFragmentArgs(content, contentItem)
        }
    }
}
