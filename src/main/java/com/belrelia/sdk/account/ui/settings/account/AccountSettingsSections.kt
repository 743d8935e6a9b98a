/*
 * Builds the account settings content from two composables: AccountData for the editable profile
 * and AdditionalOptions for the list of further pages. Neither one keeps the profile. Each field
 * shows the value passed in and reports keystrokes through its callback, so the text only changes
 * when the caller passes back an updated ProfileInfo. Every input and button in AccountData is
 * disabled while isLoading is true. A field shows an error when its ValidationError is in the
 * given list.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.ProfileInfo
import com.belrelia.sdk.account.ui.settings.account.AccountSettingsContract.ValidationError

/** Where the account settings' further options lead; the screen runs each through its directions. */
internal interface NavigateAction {
    /**
     * Called with the URL that AdditionalOptions checked for null, so implementations receive a
     * non-null URL.
     */
    fun payments(url: String)
    fun socialAccounts()
    fun bankAccounts()
    fun password()
}

/** Opens the deletion of the account. */
internal typealias DeleteAccountAction = () -> Unit

/**
 * The profile as edited: first and last name, the e-mail (read only, with a tooltip saying why),
 * the zip code and, when it can be changed here, the phone number with its country code and the
 * button that starts the change.
 */
@Composable
internal fun AccountData(
    profileInfo: ProfileInfo,
    isPhoneCountryCodeEnabled: Boolean,
    emailFieldFocusRequester: FocusRequester,
    validationErrors: List<ValidationError>,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    onFirstNameChanged: (String) -> Unit = {},
    onLastNameChanged: (String) -> Unit = {},
    onZipCodeChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    onCodeClicked: () -> Unit,
    onChangeClicked: () -> Unit,
) {
    // Tooltip visibility lives only in this composable. The "?" button toggles it, and it resets
    // once AccountData leaves composition.
    val emailTooltipVisible = remember { mutableStateOf(false) }
    Column(modifier.padding(horizontal = 16.dp)) {
        Field(profileInfo.firstName, AccountSettingsTags.DescriptionTags.FIRST_NAME, AccountSettingsTags.FIRST_NAME,
            ValidationError.RequiredFirstName in validationErrors, !isLoading, onFirstNameChanged)
        Field(profileInfo.lastName, AccountSettingsTags.DescriptionTags.LAST_NAME, AccountSettingsTags.LAST_NAME,
            ValidationError.RequiredLastName in validationErrors, !isLoading, onLastNameChanged)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The e-mail is plain Text and not an input, so nothing here can change it.
            Text(profileInfo.email, Modifier.weight(1f).padding(vertical = 12.dp).testTag(AccountSettingsTags.EMAIL_FIELD))
            TextButton(
                onClick = { emailTooltipVisible.value = !emailTooltipVisible.value },
                modifier = Modifier.semantics { contentDescription = AccountSettingsTags.DescriptionTags.EMAIL_TOOLTIP },
            ) { Text("?") }
        }
        AnimatedVisibility(visible = emailTooltipVisible.value) {
            AccountDataEmailTooltip(emailFieldFocusRequester, emailTooltipVisible)
        }
        // The zip code field never shows an error, since no ValidationError covers it.
        Field(profileInfo.zipCode, "Zip code", AccountSettingsTags.ZIP_CODE, false, !isLoading, onZipCodeChanged)
        // The whole phone row is left out when the profile has no phone number, whatever
        // isPhoneCountryCodeEnabled says.
        profileInfo.phoneNumber?.let { phone ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The code button, the number field and the Change button share one rule: they are
                // enabled only when phone editing is enabled and nothing is loading.
                TextButton(onClick = onCodeClicked, enabled = isPhoneCountryCodeEnabled && !isLoading) { Text("+${phone.countryCode}") }
                OutlinedTextField(
                    value = phone.number,
                    onValueChange = onPhoneNumberChanged,
                    label = { Text("Phone number") },
                    isError = ValidationError.IncorrectPhoneNumber in validationErrors,
                    enabled = isPhoneCountryCodeEnabled && !isLoading,
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                TextButton(onClick = onChangeClicked, enabled = isPhoneCountryCodeEnabled && !isLoading) { Text("Change") }
            }
        }
    }
}

/**
 * A full-width, single-line outlined field, tagged for tests. The label is shown inside the field.
 */
@Composable
private fun Field(value: String, label: String, tag: String, error: Boolean, enabled: Boolean, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        isError = error,
        enabled = enabled,
        singleLine = true,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag(tag),
    )
}

/**
 * The account's further pages: payments (when the fan account pages are on), social accounts, bank
 * accounts, the password, and deleting the account.
 */
@Composable
internal fun AdditionalOptions(
    modifier: Modifier = Modifier,
    paymentsUrl: String?,
    bankAccountsSupported: Boolean,
    socialAccountsSupported: Boolean,
    navigate: NavigateAction,
    onDeleteAccount: DeleteAccountAction,
) {
    Column(modifier) {
        HorizontalDivider()
        // Payment methods appears only with a non-null URL, and social and bank accounts only when
        // supported. The Password and Delete rows are always shown.
        paymentsUrl?.let { url -> Option("Payment methods", AccountSettingsTags.PAYMENT_METHODS_ITEM) { navigate.payments(url) } }
        if (socialAccountsSupported) Option("Social accounts", AccountSettingsTags.SOCIAL_ACCOUNTS_ITEM) { navigate.socialAccounts() }
        if (bankAccountsSupported) Option("Bank accounts", AccountSettingsTags.BANK_ACCOUNTS_ITEM) { navigate.bankAccounts() }
        Option("Password", AccountSettingsTags.CHANGE_PASSWORD_ITEM) { navigate.password() }
        HorizontalDivider()
        // clickable comes before padding, so the padded area also takes the tap.
        Row(Modifier.fillMaxWidth().testTag(AccountSettingsTags.DELETE_ACCOUNT_ITEM).clickable(onClick = onDeleteAccount).padding(16.dp)) {
            with(DeleteAccountMenuItem) { Item() }
        }
    }
}

@Composable
private fun Option(label: String, tag: String, onClick: () -> Unit) {
    // Same modifier order as the delete row, so the whole padded row is tappable.
    Text(label, Modifier.fillMaxWidth().testTag(tag).clickable(onClick = onClick).padding(16.dp))
}
