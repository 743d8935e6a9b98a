package app.pulse

import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.request.UriNavigationRequest
import androidx.navigation.fragment.NavHostFragment as NavigationUtils
import com.synotec.core.features.navigation.types.NavigationType
import com.synotec.source.R
import com.synotec.source.feature.wristband.pulse.congrats.PulseCongratsFragment

/**
 * Type 0 opens the banner link held in [self]; any other type closes the screen
 * according to the [PulseNavigationType] held in [self].
 */
class PulseClickListener(
    private val self: Any?,
    private val fragment: Fragment?,
    private val clickHandlerType: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (clickHandlerType) {
            0 -> {
                // Type 0 requires self to be a String or null and fragment to be a
                // PulseCongratsFragment, or the casts throw.
                val uri = Uri.parse(self as String?)
                (fragment as PulseCongratsFragment).navigator.navigate(UriNavigationRequest(uri))
            }
            else -> {
                // Any other type requires self to be a PulseNavigationType.
                val type = (self as PulseNavigationType).navigationType
                when (type) {
                    // Modal and Root pop back to and including the home destination; fragment must
                    // not be null here.
                    NavigationType.Modal,
                    NavigationType.Root -> NavigationUtils.findNavController(fragment!!).popBackStack(R.id.home, true)
                    // Nested and FullScreen (and no type) take no action on click.
                    NavigationType.Nested,
                    NavigationType.FullScreen, null -> {
                    }
                }
            }
        }
    }
}
