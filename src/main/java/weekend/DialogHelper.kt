package weekend

import android.app.AlertDialog
import android.content.Context

/** Shows simple message dialogs in the context [contextSource] gives at the time. */
class DialogHelper(private val contextSource: () -> Context) {
    fun showDialog(title: String, message: String, button: String) {
        AlertDialog.Builder(contextSource())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
