/*
 * Shows the add-bank-account form and its review step. It closes the screen when the view model
 * sends its saved effect, and hides the review whenever the checks return errors. The view model's
 * state, its input flow and its save-state flow are each collected here. They are handed to
 * AddBankAccountUiContent together with the review flag, which both the content and this screen
 * can change.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController

/**
 * A new bank account (AddBankAccountUiContent): the form, then the review that saves it; the screen
 * closes once it is saved.
 */
internal object AddBankAccountScreen : AxsScreen<AddBankAccountViewModel> {

    @Composable
    override fun Show(model: AddBankAccountViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        // The flag is held by remember, not in the view model, so it resets if the screen leaves
        // composition. The content gets the MutableState itself so that it can open the review.
        val isReviewVisible = remember { mutableStateOf(false) }
        val inputState = state.input.collectAsState()
        val addBankAccountState = state.addBankAccountState.collectAsState()

        // Keyed on the model, so one collector runs for the screen's life and each saved effect
        // closes the screen with navigateUp.
        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    AddBankAccountContract.Effect.BankAccountSaved -> controller.navigateUp()
                }
            }
        }
        // A save the checks refused shows the form again, with its errors.
        LaunchedEffect(state.errors) {
            // The effect restarts only when the error set changes. An empty set, meaning every
            // check passed, leaves the review as it is.
            if (state.errors.isNotEmpty()) isReviewVisible.value = false
        }

        AddBankAccountUiContent(
            state = state,
            close = { controller.navigateUp() },
            sendEvent = model::setEvent,
            isReviewVisible = isReviewVisible,
            inputState = inputState,
            addBankAccountState = addBankAccountState,
        ).Content(isReviewVisible.value)
    }
}
