/*
 * Turns a button click on the code verification fragment into a view model action. It hides the
 * keyboard first and always uses the email from the fragment's arguments.
 */
package app.verification

import android.view.View
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import util.hideKeyboard

// Index 0 submits the entered code, any other index requests a new code
class VerificationClickListener(
    private val fragment: AxsCodeVerificationFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                fragment.binding.root.hideKeyboard()
                // The entered code is trimmed, so " 123456 " is sent as "123456", and an empty
                // field is sent as an empty string.
                fragment.viewModel.onAction(
                    VerifyCodeAction(
                        fragment.args.email,
                        fragment.binding.codeInput.text.toString().trim()
                    )
                )
            }
            else -> {
                fragment.binding.root.hideKeyboard()
                fragment.viewModel.onAction(ResendCodeAction(fragment.args.email))
            }
        }
    }
}
