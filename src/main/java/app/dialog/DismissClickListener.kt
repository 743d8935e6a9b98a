package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes the dialog it belongs to. */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
