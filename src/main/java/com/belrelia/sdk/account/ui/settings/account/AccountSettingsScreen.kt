package com.belrelia.sdk.account.ui.settings.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.navigation.Nav
import com.belrelia.sdk.ui.scaffolds.ToolbarScreenLayout
import org.koin.compose.koinInject

/**
 * The account settings: name, email (read only) and zip code with a save button, then the pages
 * for payments, social accounts, bank accounts, the phone number and the password.
 */
internal object AccountSettingsScreen : AxsScreen<AccountSettingsViewModel> {

    @Composable
    override fun Show(model: AccountSettingsViewModel) {
        val state by model.state.collectAsState()
        val controller = LocalNavController.current
        val directions = koinInject<AccountSettingsDirections>()
        var message by remember { mutableStateOf<String?>(null) }
        val go: (Nav) -> Unit = { nav -> nav?.invoke(controller) }

        LaunchedEffect(model) {
            model.effect.collect { effect ->
                when (effect) {
                    AccountSettingsContract.Effect.ProfileSaved -> message = "Saved"
                    is AccountSettingsContract.Effect.Error -> message = effect.e.message ?: "Saving failed"
                    is AccountSettingsContract.Effect.ChangePhoneNumber -> go(directions.changePhoneNumber(effect.phoneNumber))
                }
            }
        }

        ToolbarScreenLayout(
            title = "Account settings",
            showBack = true,
            onCloseClick = { controller.navigateUp() },
            modifier = Modifier.testTag(AccountSettingsTags.HEADER),
        ) {
            val profile = state.profile
            Field("First name", profile.firstName, AccountSettingsTags.FIRST_NAME,
                AccountSettingsContract.ValidationError.RequiredFirstName in state.validationErrors) {
                model.setEvent(AccountSettingsContract.Event.ChangeFirstName(it))
            }
            Field("Last name", profile.lastName, AccountSettingsTags.LAST_NAME,
                AccountSettingsContract.ValidationError.RequiredLastName in state.validationErrors) {
                model.setEvent(AccountSettingsContract.Event.ChangeLastName(it))
            }
            Text(profile.email, Modifier.padding(16.dp).testTag(AccountSettingsTags.EMAIL_FIELD))
            Field("Zip code", profile.zipCode, AccountSettingsTags.ZIP_CODE, false) {
                model.setEvent(AccountSettingsContract.Event.ChangeZipCode(it))
            }
            Button(
                onClick = { model.setEvent(AccountSettingsContract.Event.Save) },
                enabled = state.profileChanged && !state.isLoading,
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag(AccountSettingsTags.SAVE),
            ) { Text("Save") }
            message?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
            HorizontalDivider()
            val paymentsUrl = state.paymentsUrl
            if (state.paymentsSupported && paymentsUrl != null) {
                Item("Payment methods", AccountSettingsTags.PAYMENT_METHODS_ITEM) { go(directions.payments(paymentsUrl)) }
            }
            if (state.socialAccountsSupported) {
                Item("Social accounts", AccountSettingsTags.SOCIAL_ACCOUNTS_ITEM) { go(directions.socialAccounts()) }
            }
            if (state.bankAccountsSupported) {
                Item("Bank accounts", AccountSettingsTags.BANK_ACCOUNTS_ITEM) { go(directions.bankAccounts()) }
            }
            profile.phoneNumber?.takeIf { state.phoneNumberEnabled }?.let { phone ->
                Item("Phone number +${phone.countryCode} ${phone.number}", null) {
                    model.setEvent(AccountSettingsContract.Event.RequestPhoneNumberChange)
                }
            }
            if (state.hasPassword) {
                Item("Change password", AccountSettingsTags.CHANGE_PASSWORD_ITEM) { go(directions.changePassword()) }
            } else {
                Item("Create password", AccountSettingsTags.CHANGE_PASSWORD_ITEM) { go(directions.createPassword()) }
            }
        }
    }

    @Composable
    private fun Field(label: String, value: String, tag: String, error: Boolean, onChange: (String) -> Unit) {
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            label = { Text(label) },
            isError = error,
            singleLine = true,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).testTag(tag),
        )
    }

    @Composable
    private fun Item(label: String, tag: String?, onClick: () -> Unit) {
        Text(
            label,
            Modifier
                .fillMaxWidth()
                .then(if (tag != null) Modifier.testTag(tag) else Modifier)
                .clickable(onClick = onClick)
                .padding(16.dp),
        )
    }
}
