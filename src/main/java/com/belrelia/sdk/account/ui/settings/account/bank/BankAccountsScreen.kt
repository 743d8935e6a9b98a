/*
 * Renders the bank-accounts settings screen as Compose UI, driven by a BankAccountsContract.State
 * and a callback that forwards BankAccountsContract.Event values to the view model.
 * BankAccountsScreen.Show collects the model's state, owns a local delete-mode flag and passes
 * navigation lambdas into UI. UI shows either the list of flash users or, once one is selected,
 * that user's bank accounts. The bank account view shows either a list with an edit link and an
 * add footer, or an empty-state prompt. An animated delete mode sits beside it, and its checkboxes
 * and confirmation dialog report selection and deletion back through events. Delete mode is
 * switched off by its close icon, by the dialog's confirm path, or when the model emits a
 * BankAccountsDeleted effect.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight as ChevronRight
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.account.AccountPreviewWrapper
import com.belrelia.sdk.account.R
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import com.belrelia.sdk.ui.theme.AxsColors
import com.belrelia.sdk.ui.theme.AxsThemePreview
import com.belrelia.sdk.ui.widgets.AxsPrimaryButton
import com.belrelia.sdk.ui.widgets.inputs.AxsCheckbox

/**
 * Shows one flash user's bank accounts together with the delete-mode view. The toolbar back action
 * depends on how many flash users exist: with more than one it sends FlashUserSelected(null)
 * instead of calling onBack, so it never leaves the screen directly.
 */
@Composable
private fun BankAccounts(
    state: BankAccountsContract.State,
    isDeleteMode: Boolean = false,
    onAddBankAccount: () -> Unit = {},
    onCloseDelete: () -> Unit = {},
    onBack: () -> Unit = {},
    onEdit: () -> Unit = {},
    onEvent: (BankAccountsContract.Event) -> Unit = {}
) {
    val getBankAccountsState by state.getBankAccountsState.collectAsState()
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_bank_accounts_title),
        onBack = {
            // With a single flash user there is no account list to return to
            if (state.flashUsers.size == 1) {
                onBack()
            } else {
                onEvent(BankAccountsContract.Event.FlashUserSelected(null))
            }
        }
    ) {
        // A null account list is treated like an empty one, so both lead to the empty-state prompt
        // rather than the list.
        val bankAccounts = state.bankAccounts.orEmpty()
        if (bankAccounts.isEmpty()) {
            NoBankAccountsSaved(onAddBankAccount = onAddBankAccount)
        } else {
            // BankAccountsList takes its height by weight inside the layout's column, which leaves
            // the footer below it at its natural height.
            BankAccountsList(
                accounts = bankAccounts,
                onBankAccountClick = onEdit
            )
            AddBankAccountFooter(
                goToAddBankAccount = onAddBankAccount
            )
        }
    }
    // Emitted as a sibling after the toolbar layout; it is composed only while isDeleteMode is
    // true and enters and leaves with AnimatedVisibility's default animation.
    AnimatedVisibility(visible = isDeleteMode) {
        DeleteBankAccounts(
            state = state,
            onBack = onCloseDelete,
            onEvent = onEvent
        )
    }
}

/**
 * Bottom bar holding the add button; the 8dp elevation gives it a shadow, and the clip rounds only
 * its top two corners.
 */
@Composable
private fun AddBankAccountFooter(
    goToAddBankAccount: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
        elevation = 8.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            AxsPrimaryButton(
                stringResource(R.string.axs_bank_accounts_add_new_button_label),
                Modifier.fillMaxWidth(),
                onClick = goToAddBankAccount
            )
        }
    }
}

/**
 * Being a ColumnScope extension lets the wrapping Box use weight(1f), so the list fills whatever
 * height the footer leaves free. The edit link is aligned to the Box's top-end corner over the
 * list rather than taking its own row.
 */
@Composable
private fun ColumnScope.BankAccountsList(
    accounts: List<AXSBankAccount>,
    onBankAccountClick: () -> Unit = {}
) {
    Box(
        modifier = Modifier.weight(1f)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each row uses the item defaults: no checkbox, unchecked, and a no-op change
            // callback.
            items(accounts) {
                BankAccountItem(account = it)
            }
        }
        // Modifier order matters here: the outer end padding sits outside the rounded clip, the
        // clip bounds the click ripple, and the inner 8dp padding enlarges the tap area around the
        // text.
        Text(
            text = stringResource(R.string.axs_bank_accounts_review_bank_account_edit_label),
            modifier = Modifier
                .padding(end = 8.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onBankAccountClick)
                .padding(8.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the visible label's own semantics, so
                    // accessibility services get only this button role and the fixed description.
                    role = Role.Button
                    contentDescription = "Edit"
                }
                .align(Alignment.TopEnd),
            fontSize = 14.sp,
            style = MaterialTheme.typography.button
        )
    }
}

/**
 * One account row, shared by the plain list and delete mode. The caller's modifier is appended
 * with then, so it is applied after the 56dp minimum height and full width set here.
 */
@Composable
private fun BankAccountItem(
    account: AXSBankAccount,
    modifier: Modifier = Modifier,
    isChecked: Boolean = false,
    isCheckboxVisible: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth()
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AxsCheckbox(
            checked = isChecked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            isCheckboxVisible = isCheckboxVisible,
            onCheckedChange = onCheckedChange
        ) {
            // The string resource formats the account type's name and lastFourDigits into a masked
            // account number; sensitiveData is applied to the text, and the extra 4dp on each side
            // only applies when the checkbox is shown beside it.
            Text(
                text = stringResource(
                    R.string.axs_bank_accounts_review_bank_account_masked_account_number,
                    account.type.name,
                    account.lastFourDigits
                ),
                modifier = Modifier
                    .sensitiveData()
                    .padding(horizontal = if (isCheckboxVisible) 4.dp else 0.dp),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }
}

/**
 * Previews take AccountPreviewWrapper as a parameter; five copies of the same bank account fill
 * the list.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewLightBankAccounts(
    previewWrapper: AccountPreviewWrapper
) {
    AxsThemePreview {
        UI(
            BankAccountsContract.State(
                previewWrapper.flashUser,
                List(5) { previewWrapper.bankAccount }
            )
        )
    }
}

/**
 * Uses an empty account list, the case BankAccounts turns into the NoBankAccountsSaved prompt.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewLightNoBankAccounts(
    previewWrapper: AccountPreviewWrapper
) {
    AxsThemePreview {
        UI(
            BankAccountsContract.State(
                previewWrapper.flashUser,
                emptyList()
            )
        )
    }
}

/**
 * Three copies of one flash user feed the rows; only flashUsers is named, so the other State
 * fields keep their defaults.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewLightFlashAccounts(
    flashUser: AXSFlashUser
) {
    AxsThemePreview {
        UI(
            BankAccountsContract.State(
                flashUsers = List(3) { flashUser }
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewLightLoading() {
    AxsThemePreview {
        UI(
            BankAccountsContract.State(null, emptyList())
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewLightError() {
    AxsThemePreview {
        UI(
            BankAccountsContract.State(null, emptyList())
        )
    }
}

/**
 * Dark-theme counterparts of the light previews, passing true to AxsThemePreview.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewDarkBankAccounts(
    previewWrapper: AccountPreviewWrapper
) {
    AxsThemePreview(true) {
        UI(
            BankAccountsContract.State(
                previewWrapper.flashUser,
                List(5) { previewWrapper.bankAccount }
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewDarkNoBankAccounts(
    previewWrapper: AccountPreviewWrapper
) {
    AxsThemePreview(true) {
        UI(
            BankAccountsContract.State(
                previewWrapper.flashUser,
                emptyList()
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewDarkFlashAccounts(
    flashUser: AXSFlashUser
) {
    AxsThemePreview(true) {
        UI(
            BankAccountsContract.State(
                flashUsers = List(3) { flashUser }
            )
        )
    }
}

/**
 * Top-level switch for the screen: a non-null selectedFlashUser shows that user's bank accounts,
 * otherwise the flash user list is shown. Every callback has a no-op default, so previews can call
 * it with only a State.
 */
@Composable
private fun UI(
    state: BankAccountsContract.State,
    isDeleteMode: Boolean = false,
    onBack: () -> Unit = {},
    onAddBankAccount: () -> Unit = {},
    onCloseDelete: () -> Unit = {},
    onEdit: () -> Unit = {},
    onEvent: (BankAccountsContract.Event) -> Unit = {}
) {
    if (state.selectedFlashUser != null) {
        BankAccounts(
            state = state,
            isDeleteMode = isDeleteMode,
            onAddBankAccount = onAddBankAccount,
            onCloseDelete = onCloseDelete,
            onBack = onBack,
            onEdit = onEdit,
            onEvent = onEvent
        )
    } else {
        // Back from this list goes straight to the caller's onBack, unlike the back path in
        // BankAccounts.
        FlashAccountsList(
            flashUsers = state.flashUsers,
            sendEvent = onEvent,
            onBack = onBack
        )
    }
}

/**
 * Delete mode over the same accounts. Selection lives in the state's selectedBankAccounts flow,
 * not here; this composable only keeps whether the confirmation dialog is open, and that flag
 * resets to false whenever it leaves composition.
 */
@Composable
private fun DeleteBankAccounts(
    state: BankAccountsContract.State,
    onBack: () -> Unit = {},
    onEvent: (BankAccountsContract.Event) -> Unit,
) {
    val typography = MaterialTheme.typography
    var showConfirmation by remember { mutableStateOf(false) }
    val selectedBankAccounts by state.selectedBankAccounts.collectAsState()
    // Example: with two accounts checked, the title is formatted with 2 and the delete action is
    // enabled; with none checked it is disabled, so the dialog cannot open for an empty selection.
    val selectedAccountsSize = selectedBankAccounts.size
    ToolbarScreenLayout(
        title = stringResource(
            R.string.axs_bank_accounts_delete_bank_accounts_title,
            selectedAccountsSize
        ),
        showCloseIcon = true,
        onBack = onBack,
        actions = {
            IconButton(
                onClick = { showConfirmation = true },
                enabled = selectedAccountsSize > 0
            ) {
                Icon(Icons.Filled.Delete, contentDescription = null)
            }
        },
        content = {
            val getBankAccountsState by state.getBankAccountsState.collectAsState()
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Checked state is derived on each recomposition from membership in
                // selectedBankAccounts, so it follows the flow rather than local state; each
                // checkbox change sends AccountSelectionChanged with the account and the new
                // checked value.
                items(state.bankAccounts.orEmpty()) { account ->
                    BankAccountItem(
                        account = account,
                        isChecked = account in selectedBankAccounts,
                        isCheckboxVisible = true,
                        onCheckedChange = {
                            onEvent(BankAccountsContract.Event.AccountSelectionChanged(account, it))
                        }
                    )
                }
            }
            if (showConfirmation) {
                // The dialog text reuses the title string with the same count. Confirm hides the
                // dialog, sends DeleteBankAccounts and then calls onBack at once, without waiting
                // for a result; dismissing or cancelling only hides the dialog.
                AlertDialog(
                    onDismissRequest = { showConfirmation = false },
                    text = {
                        Text(
                            text = stringResource(
                                R.string.axs_bank_accounts_delete_bank_accounts_title,
                                selectedAccountsSize
                            ),
                            style = typography.body1
                        )
                    },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                showConfirmation = false
                                onEvent(BankAccountsContract.Event.DeleteBankAccounts)
                                onBack()
                            }
                        ) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showConfirmation = false }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    }
                )
            }
        },
    )
}

/**
 * Lists each flash user under its own toolbar; tapping a row sends FlashUserSelected carrying that
 * user.
 */
@Composable
private fun FlashAccountsList(
    flashUsers: List<AXSFlashUser>,
    sendEvent: (BankAccountsContract.Event) -> Unit = {},
    onBack: () -> Unit = {}
) {
    ToolbarScreenLayout(
        title = stringResource(R.string.axs_bank_accounts_flash_accounts_title),
        onBack = onBack
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(flashUsers) { flashUser ->
                FlashAccountItem(
                    user = flashUser,
                    onClick = { sendEvent(BankAccountsContract.Event.FlashUserSelected(flashUser)) }
                )
            }
        }
    }
}

/**
 * Row for one flash user; clickable is applied before the horizontal padding, so the padded area
 * is tappable too. A null email shows as blank text, and each row is followed by a full-width 1dp
 * divider whose colour comes from AxsColors.themeColor, given a light-gray and a dark-gray choice.
 */
@Composable
private fun FlashAccountItem(
    user: AXSFlashUser,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp)
        ) {
            Text(
                text = user.email ?: "",
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.axs_bank_accounts_flash_accounts_us_account),
                color = MaterialTheme.colors.secondary,
                style = MaterialTheme.typography.body2
            )
        }
        Icon(Icons.Filled.ChevronRight, contentDescription = "")
    }
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = AxsColors.themeColor({ Color.LightGray }, { Color.DarkGray }),
        thickness = 1.dp
    )
}

/**
 * Empty-state prompt centred in all the space it is given, with a title, a centred description and
 * an add button.
 */
@Composable
private fun NoBankAccountsSaved(
    onAddBankAccount: () -> Unit = {}
) {
    val typography = MaterialTheme.typography
    val colors = MaterialTheme.colors
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.axs_bank_accounts_no_bank_accounts_saved_title),
            color = colors.onBackground,
            style = typography.h3
        )
        Text(
            text = stringResource(R.string.axs_bank_accounts_no_bank_accounts_saved_description),
            modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            textAlign = TextAlign.Center,
            style = typography.body1
        )
        // RoundedCornerShape(50) is a percentage, so with the 40dp height the corners get a 20dp
        // radius and the button becomes a pill.
        Button(
            onClick = { onAddBankAccount() },
            modifier = Modifier.height(40.dp),
            shape = RoundedCornerShape(50),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colors.primary,
                contentColor = colors.onPrimary
            )
        ) {
            Text(
                text = stringResource(R.string.axs_bank_accounts_add_bank_account_button_label),
                color = colors.onPrimary,
                style = typography.button
            )
        }
    }
}

// r12account: the bank accounts screen the account navigation opens; edit turns on delete mode
internal object BankAccountsScreen : com.belrelia.sdk.ui.navigation.AxsScreen<BankAccountsViewModel> {

    /**
     * Navigation entry point. isDeleteMode is UI-only state held here, not in the model: the edit
     * link sets it, and the close icon, the dialog's confirm path and a BankAccountsDeleted effect
     * clear it.
     */
    @Composable
    override fun Show(model: BankAccountsViewModel) {
        val state by model.state.collectAsState()
        val controller = com.belrelia.sdk.ui.navigation.LocalNavController.current
        var isDeleteMode by remember { mutableStateOf(false) }
        // Keyed on model, so the collector restarts for a new view model and is cancelled when
        // Show leaves composition; effects other than BankAccountsDeleted are ignored here.
        androidx.compose.runtime.LaunchedEffect(model) {
            model.effect.collect { effect ->
                if (effect is BankAccountsContract.Effect.BankAccountsDeleted) isDeleteMode = false
            }
        }
        // Back navigates up the nav stack. Add navigates to the route read from AXSSdk's
        // AXSAccount ui at click time, not at composition. All contract events go straight to
        // model.setEvent.
        UI(
            state = state,
            isDeleteMode = isDeleteMode,
            onBack = { controller.navigateUp() },
            onAddBankAccount = {
                controller.navigate(com.belrelia.sdk.AXSSdk.get<com.belrelia.sdk.account.AXSAccount>().ui.addBankAccount)
            },
            onCloseDelete = { isDeleteMode = false },
            onEdit = { isDeleteMode = true },
            onEvent = model::setEvent,
        )
    }
}
