/*
 * Compose pieces of the add-bank-account flow. The form page and the review page each sit in a
 * ToolbarScreenLayout with the same title and a back action. The form collects the input flow
 * itself and passes the rest, including the keyboard controller and bottom sheet from composition
 * locals, to AddBankAccountFormLambda. The review takes a plain InputState and loading flag from
 * its caller. Input and BankNumberInfoIcon are the building blocks the form's fields use.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import com.belrelia.sdk.ui.providers.LocalBottomSheet
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState
import androidx.compose.material.MaterialTheme as MaterialTypographyTheme

/** The form of a new bank account (AddBankAccountFormLambda) under the screen's top bar; [onNext] opens the review. */
@Composable
internal fun AddBankAccountForm(
    state: AddBankAccountContract.State,
    errors: Set<AddBankAccountContract.ValidationError>,
    close: () -> Unit,
    onNext: () -> Unit,
    sendEvent: (AddBankAccountContract.Event) -> Unit,
) {
    ToolbarScreenLayout(title = stringResource(R.string.axs_bank_accounts_add_bank_account_button_label), onBack = close) {
        // Colors come from Material 3 and typography from the aliased Material 2 theme. The review
        // page uses Material 3 typography instead.
        AddBankAccountFormLambda(
            colors = MaterialTheme.colorScheme,
            openReviewBankAccount = onNext,
            typography = MaterialTypographyTheme.typography,
            errors = errors,
            handleEvent = sendEvent,
            inputState = state.input.collectAsState(),
            state = state,
            countryItems = listOf(stringResource(R.string.axs_bank_accounts_add_bank_account_country_usa_item)),
            keyboardController = LocalSoftwareKeyboardController.current,
            bottomSheet = LocalBottomSheet.current,
        )
    }
}

/** The review of the bank account as entered (ReviewBankAccountContent), with its error banner; [close] returns to the form. */
@Composable
internal fun ReviewBankAccount(
    inputState: AddBankAccountContract.InputState,
    addBankAccountState: AddBankAccountContract.AddBankAccountState,
    isLoading: Boolean,
    sendEvent: (AddBankAccountContract.Event) -> Unit,
    close: () -> Unit,
) {
    // One banner state is remembered here and passed to both AxsBanner and
    // ReviewBankAccountContent, so they work on the same banner.
    val bannerState = rememberBannerState()
    ToolbarScreenLayout(title = stringResource(R.string.axs_bank_accounts_add_bank_account_button_label), onBack = close) {
        AxsBanner(bannerState)
        ReviewBankAccountContent(addBankAccountState, bannerState, inputState, isLoading, sendEvent, MaterialTheme.typography, close)
    }
}

/** A field of the form with its [label], and under it [errorText] while [hasError], else [helperText]. */
@Composable
internal fun Input(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes label: Int,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    modifier: Modifier = Modifier,
    hasError: Boolean = false,
    errorText: String = "",
    helperText: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(stringResource(label)) },
        keyboardOptions = keyboardOptions,
        isError = hasError,
        singleLine = true,
        trailingIcon = trailingIcon,
        supportingText = (if (hasError) errorText else helperText)?.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        modifier = modifier.fillMaxWidth().padding(bottom = 8.dp),
    )
}

/** The info icon of the bank number fields: it opens the sheet explaining the numbers. */
@Composable
internal fun BankNumberInfoIcon(keyboardController: SoftwareKeyboardController?, bottomSheet: BottomSheetProvider) {
    // The keyboard controller and bottom sheet are passed straight through to
    // AddBankAccountRoutingMoreInfo, which draws the icon.
    AddBankAccountRoutingMoreInfo(keyboardController, bottomSheet).Content()
}

/** The account type as the form shows it. */
@Composable
internal fun AXSBankAccount.Type.getAccountTypeLabel(): String = key
