package appstart

import androidx.activity.OnBackPressedCallback

/**
 * Consumes back presses while the splash shows, so start-up cannot be left half done; the
 * splash leaves by navigation when start-up ends.
 */
class SplashBackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = Unit
}
