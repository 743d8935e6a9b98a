/*
 * Renders the add-bank-account form as a stateless composable: every field reads its text from the
 * `inputState` snapshot and reports edits only as `AddBankAccountContract.Event`s through
 * `handleEvent`, so typed text shows up only after the caller's handler updates that state.
 * Validation results arrive as the `errors` set, and each field maps the codes it owns to an error
 * flag and a message. A scrolling column holds the form, and a fixed bottom panel stays below it.
 * The panel's Save action is enabled by `inputState.value.ready` and calls `openReviewBankAccount`
 * directly, without sending an event.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.compose.material3.ColorScheme as F_2
import androidx.compose.material.Typography as z4
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belrelia.sdk.account.R
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeAccountNumber
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeAccountType
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeAddress1
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeAddress2
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeCity
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeFirstName
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeLastName
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeRoutingNumber
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeStateProvince
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract.Event.ChangeZipCode
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.modifiers.sensitiveData
import com.belrelia.sdk.ui.providers.BottomSheetProvider
import com.belrelia.sdk.ui.widgets.custom.AxsBottomActionPanel
import com.belrelia.sdk.ui.widgets.inputs.AxsDropdownMenu

/**
 * Reads `inputState.value` in many fields, so a change to the input state recomposes this
 * function. `state` is used only for the list of US states, and `colors` and `typography` style
 * the backgrounds, headings and agreement text.
 */
@Composable
internal fun AddBankAccountFormLambda(
    colors: F_2,
    openReviewBankAccount: () -> Unit,
    typography: z4,
    errors: Set<AddBankAccountContract.ValidationError>,
    handleEvent: (AddBankAccountContract.Event) -> Unit,
    inputState: State<AddBankAccountContract.InputState>,
    state: AddBankAccountContract.State,
    countryItems: List<String>,
    keyboardController: SoftwareKeyboardController?,
    bottomSheet: BottomSheetProvider
) {

    // Built once and shared by the bank, address and dropdown fields; chaining `padding` onto it
    // below builds a new chain for that field and leaves the shared value unchanged.
    val sensitiveModifier = Modifier.sensitiveData()

    // The outer column fills the screen; the form takes the leftover height and the action panel
    // takes only what it needs, so the Save button is not scrolled away.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {

        // Form
        Column(
            modifier = Modifier
                .background(colors.background)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f)
        ) {

            // Subtitle
            Text(
                text = stringResource(R.string.axs_bank_accounts_add_bank_account_subtitle_bank_account_info),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 20.dp)
                    .semantics {
                        // Marks the subtitle as a heading so screen readers can jump between the
                        // form's sections.
                        heading()
                    },
                style = typography.subtitle1
            )

            // General
            Input(
                value = inputState.value.firstName,
                onValueChange = { handleEvent(ChangeFirstName(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_first_name_field,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    imeAction = ImeAction.Next
                ),
                hasError = errors.contains(AddBankAccountContract.ValidationError.RequiredFirstName),
                errorText = stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)
            )
            // Same pattern as the first-name field: `errors` is checked only for the
            // required-field code, so the shared "required" message is the only error this field
            // can show.
            Input(
                value = inputState.value.lastName,
                onValueChange = { handleEvent(ChangeLastName(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_last_name_field,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    imeAction = ImeAction.Next
                ),
                hasError = errors.contains(AddBankAccountContract.ValidationError.RequiredLastName),
                errorText = stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)
            )

            // Bank
            Input(
                value = inputState.value.routingNumber,
                onValueChange = { handleEvent(ChangeRoutingNumber(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_routing_number_field,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                modifier = sensitiveModifier,
                hasError = errors.any {
                    // The field is flagged if either routing code is present, so the red state
                    // stays the same whichever check failed.
                    it == AddBankAccountContract.ValidationError.RequiredRoutingNumber ||
                            it == AddBankAccountContract.ValidationError.IncorrectRoutingNumber
                },
                errorText = when {
                    // The required code is tested first, so if the set held both codes the user
                    // would see the "required" message, not the length one.
                    errors.contains(AddBankAccountContract.ValidationError.RequiredRoutingNumber) ->
                        stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)

                    // The length message is formatted with 9 as its argument. The `else` branch
                    // yields an empty string, which is only reached when `hasError` is false.
                    errors.contains(AddBankAccountContract.ValidationError.IncorrectRoutingNumber) ->
                        stringResource(
                            R.string.axs_bank_accounts_validation_error_field_length,
                            9
                        )

                    else -> ""
                },
                // Info icon that opens a bottom sheet with help on the number
                trailingIcon = {
                    BankNumberInfoIcon(keyboardController, bottomSheet)
                }
            )
            // Works like the routing field, but with its own pair of codes and the same info icon,
            // which gets the same keyboard controller and bottom sheet.
            Input(
                value = inputState.value.accountNumber,
                onValueChange = { handleEvent(ChangeAccountNumber(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_account_number_field,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                modifier = sensitiveModifier,
                hasError = errors.any {
                    // Either the required or the incorrect account-number code turns on the error
                    // state.
                    it == AddBankAccountContract.ValidationError.RequiredAccountNumber ||
                            it == AddBankAccountContract.ValidationError.IncorrectAccountNumber
                },
                errorText = when {
                    // "Required" wins over "incorrect" because of the branch order, the same as in
                    // the routing field.
                    errors.contains(AddBankAccountContract.ValidationError.RequiredAccountNumber) ->
                        stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)

                    // The interval message is formatted with the two arguments 4 and 17, in that
                    // order.
                    errors.contains(AddBankAccountContract.ValidationError.IncorrectAccountNumber) ->
                        stringResource(
                            R.string.axs_bank_accounts_validation_error_field_length_interval,
                            4, 17
                        )

                    else -> ""
                },
                trailingIcon = {
                    BankNumberInfoIcon(keyboardController, bottomSheet)
                }
            )
            // Offers every `AXSBankAccount.Type` constant in declaration order. A pick goes back
            // as `ChangeAccountType`, and the shown text is re-derived from `inputState`.
            AxsDropdownMenu(
                data = AXSBankAccount.Type.values().toList(),
                typedValue = inputState.value.accountType.getAccountTypeLabel(),
                modifier = sensitiveModifier
                    .padding(bottom = 40.dp)
                    .clearAndSetSemantics {
                        // `clearAndSetSemantics` drops the child semantics of the dropdown, so
                        // this role and the description below are all that accessibility services
                        // see.
                        role = Role.Button
                        // Uses the enum constant's `name`, not the on-screen label. For example,
                        // it reads "Selected CHECKING" if such a constant is chosen, even when the
                        // label text differs.
                        contentDescription = "Account Type. Selected ${inputState.value.accountType.name}"
                    },
                label = stringResource(R.string.axs_bank_accounts_add_bank_account_account_type_label),
                onSelection = { handleEvent(ChangeAccountType(it)) },
                itemContent = { type ->
                    Text(text = type.getAccountTypeLabel())
                }
            )

            // Address Section
            Text(
                text = stringResource(R.string.axs_bank_accounts_add_bank_account_subtitle_account_address),
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .semantics {
                        // The second section heading, so the address block can be reached directly
                        // by accessibility navigation.
                        heading()
                    },
                style = typography.subtitle1
            )
            // From here on every field uses `sensitiveModifier`, unlike the name fields at the
            // top.
            Input(
                value = inputState.value.address1,
                onValueChange = { handleEvent(ChangeAddress1(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_address1_field,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                modifier = sensitiveModifier,
                hasError = errors.contains(AddBankAccountContract.ValidationError.RequiredAddress1),
                errorText = stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)
            )
            // The optional address line: it has no `hasError` or `errorText`, so no validation
            // code is ever shown for it, only the helper text.
            Input(
                value = inputState.value.address2,
                onValueChange = { handleEvent(ChangeAddress2(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_address2_field,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                modifier = sensitiveModifier,
                helperText = stringResource(R.string.axs_bank_accounts_add_bank_account_address2_label)
            )
            // Only the required-field code is checked for the city, so there is no format error
            // here.
            Input(
                value = inputState.value.city,
                onValueChange = { handleEvent(ChangeCity(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_city_field,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Next
                ),
                modifier = sensitiveModifier,
                hasError = errors.contains(AddBankAccountContract.ValidationError.RequiredCity),
                errorText = stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)
            )
            // Options come from `state.usStates`. The selected name is capitalized with the
            // current locale for the text field, while list items show `stateName` unchanged, so
            // the two can differ in case.
            AxsDropdownMenu(
                data = state.usStates,
                typedValue = inputState.value.stateProvince.stateName.capitalize(Locale.current),
                modifier = sensitiveModifier
                    .padding(bottom = 20.dp),
                label = stringResource(R.string.axs_bank_accounts_add_bank_account_state_label),
                onSelection = { handleEvent(ChangeStateProvince(it)) },
                itemContent = { usState ->
                    Text(text = usState.stateName)
                }
            )
            // Starts from `KeyboardOptions.Default` and changes only the keyboard type. This last
            // text field sets no `ImeAction.Next`, so the IME action keeps the default value.
            Input(
                value = inputState.value.zipCode,
                onValueChange = { handleEvent(ChangeZipCode(it)) },
                label = R.string.axs_bank_accounts_add_bank_account_zip_field,
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                modifier = sensitiveModifier,
                hasError = errors.any {
                    // Either the required or the incorrect zip code turns on the error state.
                    it == AddBankAccountContract.ValidationError.RequiredZipCode ||
                            it == AddBankAccountContract.ValidationError.IncorrectZipCode
                },
                errorText = when {
                    // An empty zip shows "required". Only when that code is absent does the format
                    // message apply.
                    errors.contains(AddBankAccountContract.ValidationError.RequiredZipCode) ->
                        stringResource(R.string.axs_bank_accounts_add_bank_account_error_required_label)

                    // Unlike the routing and account messages, the zip format message takes no
                    // format arguments.
                    errors.contains(AddBankAccountContract.ValidationError.IncorrectZipCode) ->
                        stringResource(R.string.axs_bank_accounts_validation_error_zip_code)

                    else -> ""
                }
            )
            // Disabled and given no `onSelection`, so `countryItems` are listed but cannot be
            // picked. The shown value is always the fixed USA string resource, whatever
            // `countryItems` holds.
            AxsDropdownMenu(
                data = countryItems,
                typedValue = stringResource(R.string.axs_bank_accounts_add_bank_account_country_usa_item),
                modifier = sensitiveModifier
                    .padding(bottom = 24.dp),
                label = stringResource(R.string.axs_bank_accounts_add_bank_account_country_label),
                enabled = false,
                itemContent = { country ->
                    Text(text = country)
                }
            )

            // Plain text sized 12 sp on a 16 sp line with the `onSurfaceVariant` color. It sits at
            // the end of the scrolling column, so it scrolls with the form rather than staying
            // beside the Save panel.
            Text(
                text = stringResource(R.string.axs_bank_accounts_add_bank_account_agreement),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp),
                color = colors.onSurfaceVariant,
                fontSize = 12.sp,
                lineHeight = 16.sp
            )
        }

        // Save
        AxsBottomActionPanel(
            actionText = stringResource(R.string.axs_bank_accounts_review_bank_account_save_button_label),
            enabled = inputState.value.ready,
            actionClick = openReviewBankAccount
        )
    }
}
