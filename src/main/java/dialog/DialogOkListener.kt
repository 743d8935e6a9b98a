package dialog

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.synotec.source.R
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment

/**
 * OK on the registration screen's dialog: closes it. An error dialog leaves the form open for
 * another try; a plain message (the registration went through) leaves the screen for the congrats
 * screen, which takes the same item and navigation type.
 */
class DialogOkListener(private val fragment: PulseRegistrationFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (!fragment.pendingDialogShown) {
            fragment.findNavController().navigate(
                R.id.pulseCongratsFragment,
                fragment.requireArguments(),
                navOptions { popUpTo(R.id.pulseRegistrationFragment) { inclusive = true } },
            )
        }
    }
}
