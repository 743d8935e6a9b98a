/*
 * Keeps the edited profile in MutableStateFlows inside a single State built at start from
 * ProfileManager's current profile. profileChanged is derived by comparing the edits with the
 * stored profile flow. Edit events pass through edit, which replaces the ProfileInfo and clears
 * validation errors. Save checks the names, then sends the update through AsyncLoader, which
 * drives isLoading. The phone number follows its own path: RequestPhoneNumberChange emits an
 * effect that opens the change flow, and a PhoneNumberConfirmed message later saves the edited
 * number. Outcomes reach the screen as ProfileSaved or Error effects.
 */
package com.belrelia.sdk.account.ui.settings.account

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.account.api.AxsGarvaRaUrlProvider
import com.belrelia.sdk.account.ui.settings.account.phone.ChangePhoneNumberContract
import com.belrelia.sdk.auth.api.auth.AXSProfileUpdateInfo
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.auth.state.AXSSignOutMethod
import com.belrelia.sdk.auth.state.AuthManager
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSSocialLoginOption
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import com.belrelia.sdk.utils.CountriesSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * Edits the signed-in user's name and zip code and saves them with the profile, and starts the
 * change of the phone number as edited (its own flow confirms it); tells the screen which other
 * account pages apply to this user (payments on the fan account pages, social
 * accounts when social sign-in is configured, bank accounts for US Flash members, the phone
 * number when one is on file, and whether the account has a password).
 */
internal class AccountSettingsViewModel(
    private val authManager: AuthManager,
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val countriesSource: CountriesSource,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
    private val axsGarvaRaUrlProvider: AxsGarvaRaUrlProvider,
    private val config: AXSSdk.Config,
) : BaseViewModel<AccountSettingsContract.State, AccountSettingsContract.Event, AccountSettingsContract.Effect>() {

    init {
        // A confirmed phone change is saved with the cookie of its code check.
        messageQueue.listen<ChangePhoneNumberContract.Message.PhoneNumberConfirmed> { message ->
            val phone = currentState.profile.value.phoneNumber ?: return@listen
            profileManager.savePhoneNumber(phone, message.cookie).execute().fold(
                onSuccess = { saved -> edit { copy(phoneNumber = saved) } },
                onFailure = { setEffect { AccountSettingsContract.Effect.Error(it) } },
            )
        }
    }

    override fun createInitialState(): AccountSettingsContract.State {
        val profile = profileManager.profile
        // With no signed-in profile, editing starts from an empty ProfileInfo.
        val info = MutableStateFlow(profile?.let(::toInfo) ?: AccountSettingsContract.ProfileInfo())
        // The phone number is left out of the profileChanged comparison, so a phone edit alone
        // never sets the flag, and a null stored profile gives false. For example, a stored
        // country code of 1 features every country whose phoneCode is 1. hasPassword defaults to
        // true without a profile. socialAccountsSupported is false for an empty option list or one
        // holding only PLUS_ID. Payments need a non-blank garvaRaSkin, while the delete URL is
        // always requested.
        return AccountSettingsContract.State(
            profile = info,
            // Compared with the profile as stored, so undoing an edit clears the flag again.
            profileChanged = combine(info, profileManager.profileFlow) { edited, stored ->
                stored != null && edited.copy(phoneNumber = null) != toInfo(stored).copy(phoneNumber = null)
            },
            phoneNumberEnabled = MutableStateFlow(profile?.phoneNumber != null),
            featuredCountries = profile?.phoneNumber?.let { phone ->
                countriesSource.countries.filter { it.phoneCode == phone.countryCode }
            }.orEmpty(),
            hasPassword = profile?.isNative ?: true,
            socialAccountsSupported = config.socialLoginOption.any { it != AXSSocialLoginOption.PLUS_ID },
            bankAccountsSupported = profile?.linkedFlashUsers?.any { it.regionId == AXSRegionData.US.regionId } == true,
            paymentsSupported = config.garvaRaSkin.isNotBlank(),
            paymentsUrl = config.garvaRaSkin.takeIf { it.isNotBlank() }?.let { axsGarvaRaUrlProvider.customUrl(PAYMENTS_ENDPOINT) },
            deleteAccountUrl = axsGarvaRaUrlProvider.customUrl(DELETE_ACCOUNT_ENDPOINT),
        )
    }

    override fun handleEvent(event: AccountSettingsContract.Event) {
        super.handleEvent(event)
        when (event) {
            is AccountSettingsContract.Event.SetFirstName -> edit { copy(firstName = event.value) }
            is AccountSettingsContract.Event.SetLastName -> edit { copy(lastName = event.value) }
            is AccountSettingsContract.Event.SetZipCode -> edit { copy(zipCode = event.value) }
            is AccountSettingsContract.Event.SetPhoneNumber -> edit {
                // Non-digits are dropped, so "(555) 123-4567" becomes "5551234567". With no phone
                // on file it stays null, so no number can be added here; the same holds for
                // SetCountryCode.
                copy(phoneNumber = phoneNumber?.copy(number = event.value.filter(Char::isDigit)))
            }
            is AccountSettingsContract.Event.SetCountryCode -> edit { copy(phoneNumber = phoneNumber?.copy(countryCode = event.value)) }
            AccountSettingsContract.Event.Save -> save()
            // Does nothing without a phone. A number shorter than Country.MIN_DIGITS replaces all
            // errors with IncorrectPhoneNumber; otherwise the effect hands the edited phone to the
            // screen.
            AccountSettingsContract.Event.RequestPhoneNumberChange -> currentState.profile.value.phoneNumber?.let { phone ->
                if (phone.number.length < Country.MIN_DIGITS) {
                    currentState.validationErrors.value = listOf(AccountSettingsContract.ValidationError.IncorrectPhoneNumber)
                } else {
                    setEffect { AccountSettingsContract.Effect.ChangePhoneNumber(phone) }
                }
            }
            AccountSettingsContract.Event.SignOut -> authManager.signOut(AXSSignOutMethod.Manual)
        }
    }

    private fun edit(change: AccountSettingsContract.ProfileInfo.() -> AccountSettingsContract.ProfileInfo) {
        // Errors are cleared on every edit, so a shown error disappears at the next keystroke.
        currentState.profile.value = currentState.profile.value.change()
        currentState.validationErrors.value = emptyList()
    }

    private fun save() {
        val info = currentState.profile.value
        // Only the names are checked, and both errors can be set at once. isBlank also rejects
        // names made only of spaces, such as "  ".
        val errors = buildList {
            if (info.firstName.isBlank()) add(AccountSettingsContract.ValidationError.RequiredFirstName)
            if (info.lastName.isBlank()) add(AccountSettingsContract.ValidationError.RequiredLastName)
        }
        if (errors.isNotEmpty()) {
            currentState.validationErrors.value = errors
            return
        }
        // With no stored profile, a valid Save ends here with no effect.
        val profile = profileManager.profile ?: return
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                val update = AXSProfileUpdateInfo.from(profile).copy(
                    firstName = info.firstName.trim(),
                    lastName = info.lastName.trim(),
                    location = AXSUserProfile.Location(
                        lat = profile.location?.lat,
                        lng = profile.location?.lng,
                        postalCode = info.zipCode.trim().ifEmpty { null },
                    ),
                )
                profileManager.updateUserProfile(update).execute()
            },
            flow = currentState.isLoading,
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = { updated ->
                        currentState.profile.value = toInfo(updated)
                        setEffect { AccountSettingsContract.Effect.ProfileSaved }
                    },
                    onFailure = { setEffect { AccountSettingsContract.Effect.Error(it) } },
                )
            },
        )
    }

    /**
     * A profile without a location maps to an empty zip code.
     */
    private fun toInfo(profile: AXSUserProfile) = AccountSettingsContract.ProfileInfo(
        firstName = profile.firstName,
        lastName = profile.lastName,
        email = profile.email,
        zipCode = profile.location?.postalCode.orEmpty(),
        phoneNumber = profile.phoneNumber,
    )

    private companion object {
        // Relative paths passed to customUrl to build the payments and delete account page URLs.
        const val PAYMENTS_ENDPOINT = "payments"
        const val DELETE_ACCOUNT_ENDPOINT = "account/delete"
    }
}
