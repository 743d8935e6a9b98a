/*
 * Receives values from both of the fragment's flows and applies each one to the views or to
 * navigation, as chosen by mode. A state toggles the progress bar and sets or clears the input
 * error, while a marker pops the back stack or queues a tickets request. Values are cast without
 * checks, so a value of the wrong type throws ClassCastException.
 */
package app.verification

import android.text.SpannableString
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.synotec.source.axs.R
import com.synotec.source.axs.ticket.AxsCodeVerificationFragment
import kotlinx.coroutines.flow.FlowCollector
import app.navigation3.AxsMyTicketsNavigationRequest as MyTicketsNavigationRequest
import text.toFontSpannable

// Mode 0 collects UI states, any other mode collects navigation actions.
class CodeVerificationStateCollector(@JvmField val fragment: AxsCodeVerificationFragment, @JvmField val mode: Int) : FlowCollector<Any?> {

    public override suspend fun emit(args: Any?) {
        var spannableString: SpannableString? = null
        val collectValue = args
        val fragment = this.fragment

        when (mode) {
            0 -> {
                var codeVerificationState = collectValue as CodeVerificationState

                if (codeVerificationState.isLoading) {
                    fragment.binding.progressBar.show()
                } else {
                    fragment.binding.progressBar.hide()
                }

                // The error's ordinal is looked up in a switch map, and the number found picks a
                // string resource; a null error type, or a number outside 1 to 4, gives null.
                var errorString = when (codeVerificationState.errorType?.let { CodeVerificationErrorMapping.`$SwitchMap$app$verification$CodeVerificationError`[it.ordinal] }) {
                    1 -> fragment.getString(R.string.error_code_verification_incorrect_code)
                    2 -> fragment.getString(R.string.error_code_verification_invalid_code_format)
                    3 -> fragment.getString(R.string.error_code_verification_general_error)
                    4 -> fragment.getString(R.string.code_verification_too_many_attempts_error)
                    else -> null
                }

                // A null message falls back to spannableString, which is always null here, so the
                // field's error is cleared.
                fragment.binding.codeInputLayout.setError(errorString?.let { string -> string.toFontSpannable(fragment.fontsProvider) } ?: spannableString)

                }
            else -> {
                when (collectValue as MarkerType) {
                    MarkerValue.NavigateBack -> fragment.findNavController().popBackStack()
                    // The options pop up to ticketsFragment inclusive, so that destination is
                    // removed too when these options are applied.
                    MarkerValue.NavigateToTickets -> fragment.navigator.enqueue(
                        MyTicketsNavigationRequest(NavOptions.Builder().setPopUpTo(R.id.ticketsFragment, true).build())
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
