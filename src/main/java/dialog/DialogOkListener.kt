package dialog

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.synotec.source.feature.wristband.pulse.PulseRegistrationFragment

/**
 * OK on the registration screen's dialog: closes it. An error dialog leaves the form open for
 * another try; a plain message (the registration went through) also leaves the screen.
 */
class DialogOkListener(private val fragment: PulseRegistrationFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (!fragment.pendingDialogShown) {
            fragment.findNavController().popBackStack()
        }
    }
}
