/*
 * Navigation options whose click listener handles closing the screen.
 */
package app.pulse

import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.options.CacheOptions
import com.synotec.core.features.navigation.types.NavigationType

class PulseNavigationType(navigationType: NavigationType?) : CacheOptions(navigationType) {
    override fun createClickListener(fragment: Fragment, showBackButton: Boolean, showCloseButton: Boolean): View.OnClickListener {
        // Type 1 selects the listener's close branch, which casts self back to this class.
        return PulseClickListener(this, fragment, 1)
    }
}
