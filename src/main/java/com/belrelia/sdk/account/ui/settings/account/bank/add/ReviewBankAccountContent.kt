/*
 * Builds the bank account review screen inside a column: a summary of the entered name, masked
 * account and address, an edit link, and a save panel at the bottom. When addBankAccountState
 * becomes an Error, an effect shows a closeable error banner through bannerState. Tapping edit
 * calls close, and the save action sends AddBankAccount, with progress shown while isLoading is
 * true.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.custom.BannerColorType

@Suppress("ComplexMethod")
@Composable
internal fun ColumnScope.ReviewBankAccountContent(
    addBankAccountState: AddBankAccountContract.AddBankAccountState,
    bannerState: AxsBannerState,
    inputState: AddBankAccountContract.InputState,
    isLoading: Boolean,
    sendEvent: (AddBankAccountContract.Event) -> Unit,
    typography: Typography,
    close: () -> Unit,
) {
    val context = LocalContext.current

    // The effect restarts only when addBankAccountState changes, so each new Error value shows the
    // banner once rather than on every recomposition; non-error states do nothing here and do not
    // hide a banner that is already open.
    LaunchedEffect(addBankAccountState) {
        if (addBankAccountState is AddBankAccountContract.AddBankAccountState.Error) {
            // A null message from the error state falls back to the generic localized error text.
            val message = addBankAccountState.message ?: context.getString(
                R.string.axs_bank_accounts_review_bank_account_alert_banner_error_message,
            )
            bannerState.show(data = AxsBannerData.Closeable(colorType = BannerColorType.Error, message = message))
        }
    }

    // weight(1f) gives the summary the remaining column height, which keeps the action panel below
    // it.
    Box(modifier = Modifier.fillMaxSize().weight(1f).padding(16.dp)) {
        Text(
            text = stringResource(id = R.string.axs_bank_accounts_review_bank_account_edit_label),
            modifier = Modifier.clickable(onClick = close).align(Alignment.TopEnd),
            style = typography.bodyMedium,
        )
        Column {
            Text(
                text = stringResource(id = R.string.axs_bank_accounts_review_bank_account_name_subtitle),
                modifier = Modifier.padding(bottom = 4.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = typography.bodyLarge,
            )
            Text(text = "${inputState.firstName} ${inputState.lastName}", style = typography.titleSmall)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.axs_bank_accounts_review_bank_account_accounts_subtitle),
                modifier = Modifier.padding(bottom = 4.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = typography.bodyLarge,
            )
            // Shows the account type label and only the last four characters of the number; for
            // 123456789 the format receives 6789, and a number shorter than four characters is
            // passed whole.
            Text(
                text = stringResource(
                    id = R.string.axs_bank_accounts_review_bank_account_masked_account_number,
                    inputState.accountType.getAccountTypeLabel(),
                    inputState.accountNumber.takeLast(4),
                ),
                style = typography.titleSmall,
            )
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = stringResource(id = R.string.axs_bank_accounts_review_bank_account_address_subtitle),
                modifier = Modifier.padding(bottom = 4.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = typography.bodyLarge,
            )
            // address2 is dropped when blank, so a one-line address yields no trailing newline;
            // when both lines are present they are joined into two lines, which fits maxLines = 2.
            Text(
                text = listOfNotNull(
                    inputState.address1,
                    inputState.address2.takeIf { !it.isBlank() },
                ).joinToString(separator = "\n"),
                maxLines = 2,
                style = typography.titleSmall,
            )
            // The state code is upper-cased, so a stored code of ca renders as "city, CA zip".
            val stateCode = inputState.stateProvince.stateCode.uppercase()
            Text(
                text = "${inputState.city}, $stateCode ${inputState.zipCode}",
                maxLines = 2,
                style = typography.titleSmall,
            )
        }
    }
    // Whether the button is enabled depends only on inputState.ready; isLoading is passed
    // separately as showProgress.
    AxsBottomActionPanel(
        actionText = stringResource(id = R.string.axs_bank_accounts_review_bank_account_save_button_label),
        enabled = inputState.ready,
        showProgress = isLoading,
        actionClick = { sendEvent(AddBankAccountContract.Event.AddBankAccount) },
    )
}
