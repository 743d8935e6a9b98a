package tokendialog

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import app.ui.ViewUtils
import app.ui.helpers.ComposeHelpers
import com.synotec.source.feature.settings.tokens.TokenDetailFragment

/**
 * The token dialog's OK button: the app info shows when the text typed into [editText] is the
 * configured [token], and stays hidden otherwise.
 */
class TokenConfirmListener(
    private val editText: EditText,
    private val dialogView: View,
    private val token: String,
    private val fragment: TokenDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ViewUtils.hideKeyboard(dialogView)
        val unlocked = editText.text.toString().trim() == token
        ComposeHelpers.initialized = unlocked
        fragment.setViewVisible(unlocked)
    }
}

/** The token dialog's cancel button: the app info stays hidden. */
class TokenCancelListener(
    private val fragment: TokenDetailFragment,
    private val dialogView: View,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ViewUtils.hideKeyboard(dialogView)
        fragment.setViewVisible(ComposeHelpers.initialized)
    }
}

/** However the token dialog closes, its keyboard goes with it. */
class TokenDismissListener(
    private val fragment: TokenDetailFragment,
    private val dialogView: View,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (fragment.isAdded) {
            ViewUtils.hideKeyboard(dialogView)
        }
    }
}
