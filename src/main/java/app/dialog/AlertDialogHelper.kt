package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.ui.toolbar.ToolbarOrPopupBinder
import com.synotec.source.databinding.DialogDefaultPopupBinding
import dagger.hilt.android.qualifiers.ActivityContext
import javax.inject.Inject
import ui.colors.AegColorPalette

/**
 * Shows the app's default popup (dialog_default_popup: icon, title, message, one button) in the
 * activity's colours; the button closes it.
 */
class AlertDialogHelper @Inject constructor(
    @ActivityContext private val context: Context,
    val palette: AegColorPalette,
) {
    /** Blank title, message or button text hides that view; a null icon keeps the layout's. */
    fun show(title: String, message: String, buttonText: String, iconRes: Int? = null): AlertDialog {
        val binding = DialogDefaultPopupBinding.inflate(LayoutInflater.from(context))
        ToolbarOrPopupBinder(title, buttonText, message, iconRes, this, 1).invoke(binding)
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.actionButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
        return dialog
    }
}
