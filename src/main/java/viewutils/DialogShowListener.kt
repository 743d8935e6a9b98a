package viewutils

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ui.text.applyFont
import fonts.FontsProvider
import ui.colors.AegColorPalette
import ui.colors.AegColorRole

/**
 * Styles an alert dialog in the app's palette and fonts once it is shown (its views exist only
 * then): the dialog's background, its title and message, and its OK button.
 */
class DialogShowListener(
    private val dialog: AlertDialog,
    private val fontsProvider: FontsProvider,
    private val palette: AegColorPalette,
) : DialogInterface.OnShowListener {
    override fun onShow(shown: DialogInterface) {
        val textColor = palette.colorOf(AegColorRole.DIALOG_TEXT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(palette.colorOf(AegColorRole.DIALOG_BACKGROUND)))
        dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.run {
            applyFont(fontsProvider.bold())
            setTextColor(textColor)
        }
        dialog.findViewById<TextView>(android.R.id.message)?.run {
            applyFont(fontsProvider.regular())
            setTextColor(textColor)
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            applyFont(fontsProvider.buttonFont())
            setTextColor(palette.colorOf(AegColorRole.BUTTON_BACKGROUND))
        }
    }
}
