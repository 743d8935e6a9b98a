package appstart

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The splash destination's arguments: skipStartup is true when the splash is shown again after
 * start-up already ran (for example on a sub-root restart), so no start-up step is sent.
 */
data class SplashFragmentArgs(
    val skipStartup: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("skipStartup", skipStartup) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SplashFragmentArgs {
            bundle.classLoader = SplashFragmentArgs::class.java.classLoader
            // Optional: an absent key means a normal start.
            val skipStartup = if (bundle.containsKey("skipStartup")) bundle.getBoolean("skipStartup") else false
            return SplashFragmentArgs(skipStartup)
        }
    }
}
