package registration

import android.content.DialogInterface

/** Cancelling the registration's message dialog (back or a tap outside) just closes it. */
class DialogDismissListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
