package bannertutorial

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synotec.source.tutorial.model.TutorialConfiguration
import com.synotec.source.tutorial.model.TutorialItem

/**
 * The tutorial banner's arguments: the tutorial's configuration (colours, radii) under "content"
 * and the page it shows under "contentItem" (optional).
 */
data class BannerTutorialFragmentArgs(
    val content: TutorialConfiguration,
    val contentItem: TutorialItem? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("content", content)
        putParcelable("contentItem", contentItem)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BannerTutorialFragmentArgs {
            bundle.classLoader = BannerTutorialFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("content")) {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            val content = bundle.getParcelable<TutorialConfiguration>("content")
                ?: throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
            val contentItem = if (bundle.containsKey("contentItem")) bundle.getParcelable<TutorialItem>("contentItem") else null
            return BannerTutorialFragmentArgs(content, contentItem)
        }
    }
}
