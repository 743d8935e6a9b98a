/*
 * Applies values from the email-verification flows to the fragment, and the kind chosen at
 * construction decides whether each value is read as a screen state or as a one-off event. States
 * toggle the progress indicator and set or clear the email field's error text. Events become
 * navigation requests on the fragment's navigator or a back-stack pop.
 */
package app.verification

import android.text.SpannableString
import androidx.navigation.NavOptions
import com.synotec.source.axs.ticket.AxsEmailVerificationFragment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.fragment.findNavController
import app.navigation3.AxsCodeVerificationNavigationRequest as CodeVerificationNavigationRequest
import app.navigation3.AxsMyTicketsNavigationRequest as MyTicketsNavigationRequest
import app.navigation3.AxsSignUpNavigationRequest as SignUpNavigationRequest
import text.toFontSpannable

class EmailVerificationCollector(
    private val fragment: AxsEmailVerificationFragment,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // The cast depends only on kind, so a value of the other type fails with
            // ClassCastException rather than reaching the wrong handler.
            0 -> invoke(value as EmailVerificationState) // Handle email verification state
            else -> invoke(value as VerificationEventMarker) // Handle verification events
        }
    }

    // Handling the EmailVerificationState
    fun invoke(state: EmailVerificationState) {
        if (state.isLoading) {
            fragment.binding.progress.show()
        } else {
            fragment.binding.progress.hide()
        }

        var errorMessage: String? = null
        val errorType = state.errorType
        if (errorType != null) {
            // The switch map turns the error's ordinal into a branch number; an ordinal whose
            // entry matches none of the five branches leaves the message null.
            when (EmailErrorMapping.`$SwitchMap$app$verification$EmailError`[errorType.ordinal]) {
                1 -> errorMessage = fragment.getString(2132083863)
                2 -> errorMessage = fragment.getString(2132083862)
                3 -> errorMessage = fragment.getString(2132083857)
                4 -> errorMessage = fragment.getString(2132083864)
                5 -> errorMessage = fragment.getString(2132083856)
            }
        }

        val emailLayout = fragment.binding.emailLayout
        val spannableString: SpannableString? = if (errorMessage != null) errorMessage.toFontSpannable(fragment.fontsProvider) else null
        // Null clears the field's error, so a state without errorType, or with an unmatched one,
        // removes any message shown before.
        emailLayout.setError(spannableString)
    }

    // Handling EmailVerificationEvent
    fun invoke(event: VerificationEventMarker) {
        if (event == VerificationEventType.OpenSignUp) {
            fragment.navigator.enqueue(SignUpNavigationRequest())
        } else if (event == VerificationEventType.OpenMyTickets) {
            // Popping inclusively removes the given destination as well as everything above it
            // before tickets open.
            fragment.navigator.enqueue(MyTicketsNavigationRequest(NavOptions.Builder().setPopUpTo(2131427536, true).build()))
        } else if (event is VerifyCode) {
            val navigator = fragment.navigator
            val item = fragment.args.item
            val navigationType = fragment.args.navigationType
            val email = event.email
            navigator.enqueue(CodeVerificationNavigationRequest(item, email, navigationType))
        } else if (event == VerificationEventType.NavigateBack) {
            fragment.findNavController().popBackStack()
        } else {
            // Events other than these four throw.
            throw NoWhenBranchMatchedException()
        }
    }
}
