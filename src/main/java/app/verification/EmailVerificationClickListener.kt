package app.verification

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import ui.DimensionUtils

/**
 * One listener class serves two buttons; action 0 submits the email and any other value sends the
 * secondary-button signal.
 */
class EmailVerificationClickListener(private val fragment: AxsEmailVerificationFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                // The keyboard is hidden before the event is sent in both branches.
                val root: ConstraintLayout = fragment.binding.root
                DimensionUtils.hideKeyboard(root)
                // The email is trimmed, so surrounding whitespace never reaches the ViewModel.
                fragment.viewModel.onEvent(VerifyEmail(fragment.binding.emailField.text.toString().trim()))
                return
            }
            else -> {
                val root2: ConstraintLayout = fragment.binding.root
                DimensionUtils.hideKeyboard(root2)
                fragment.viewModel.onEvent(EmailVerificationSignal.SecondaryButtonClicked)
                return
            }
        }
    }
}
