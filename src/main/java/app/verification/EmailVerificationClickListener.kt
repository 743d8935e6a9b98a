/*
 * Routes a click to the email-verification view model by the action code given at construction:
 * after hiding the keyboard, code 0 submits the email field's trimmed text for verification and
 * any other code asks to go to sign-up.
 */
package app.verification

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import util.hideKeyboard

class EmailVerificationClickListener(private val fragment: AxsEmailVerificationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val root: ConstraintLayout = fragment.binding.root
                root.hideKeyboard()
                fragment.viewModel.onAction(VerifyEmail(fragment.binding.emailField.text.toString().trim()))
                return
            }
            else -> {
                val root2: ConstraintLayout = fragment.binding.root
                root2.hideKeyboard()
                fragment.viewModel.onAction(EmailVerificationSignal.ToSignup)
                return
            }
        }
    }
}
