/*
 * Switches between the bank account entry form and the review screen based on the isReview
 * argument, and drives that switch through the shared isReviewVisible flag. The form's next action
 * sets the flag to true. The review screen's close action sets it back to false and sends
 * DismissErrorBanner, so leaving review also clears the banner. The form reads the state passed in
 * at construction, while the review reads the current values of inputState and
 * addBankAccountState.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class AddBankAccountUiContent(
    private val state: AddBankAccountContract.State,
    private val close: () -> Unit,
    private val sendEvent: (AddBankAccountContract.Event) -> Unit,
    private val isReviewVisible: MutableState<Boolean>,
    private val inputState: State<AddBankAccountContract.InputState>,
    private val addBankAccountState: State<AddBankAccountContract.AddBankAccountState>,
) {
    @Composable
    fun Content(isReview: Boolean) {
        if (!isReview) {
            val errors = state.errors
            AddBankAccountForm(
                state = state,
                errors = errors,
                close = close,
                onNext = { isReviewVisible.revealReviewSheet() },
                sendEvent = sendEvent,
            )
        } else {
            // Only the Loading state counts as loading; Error and every other state pass false, so
            // no progress is shown.
            val isLoading = addBankAccountState.value == AddBankAccountContract.AddBankAccountState.Loading
            ReviewBankAccount(
                inputState = inputState.value,
                addBankAccountState = addBankAccountState.value,
                isLoading = isLoading,
                sendEvent = sendEvent,
                close = { isReviewVisible.dismissErrorBanner(sendEvent) },
            )
        }
    }

    companion object {
        private fun MutableState<Boolean>.revealReviewSheet() {
            value = true
        }

        private fun MutableState<Boolean>.dismissErrorBanner(sendEvent: (AddBankAccountContract.Event) -> Unit) {
            // The flag is reset before the event is sent, so returning to the form and dismissing
            // the banner happen from the same close action.
            value = false
            sendEvent(AddBankAccountContract.Event.DismissErrorBanner)
        }
    }
}
