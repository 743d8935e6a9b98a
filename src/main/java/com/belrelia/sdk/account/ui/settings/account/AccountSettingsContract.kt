package com.belrelia.sdk.account.ui.settings.account

import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The account settings screen: the profile as edited (name and e-mail, zip code, phone number),
 * what is wrong with it, whether it changed and is being saved, and what else the account offers
 * (payments, social accounts, bank accounts, the password). The values that change while the screen
 * is shown are flows the screen collects.
 */
internal object AccountSettingsContract {

    data class ProfileInfo(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val zipCode: String = "",
        val phoneNumber: AXSAccountPhoneNumber? = null,
    )

    enum class ValidationError {
        RequiredFirstName,
        RequiredLastName,
        IncorrectPhoneNumber,
    }

    data class State(
        val profile: MutableStateFlow<ProfileInfo> = MutableStateFlow(ProfileInfo()),
        val profileChanged: Flow<Boolean> = MutableStateFlow(false),
        val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false),
        val validationErrors: MutableStateFlow<List<ValidationError>> = MutableStateFlow(emptyList()),
        /** Whether the phone number (with its country code) can be changed here. */
        val phoneNumberEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false),
        /** The countries of the user's phone number's calling code, offered first when it changes. */
        val featuredCountries: List<Country> = emptyList(),
        val hasPassword: Boolean = true,
        val socialAccountsSupported: Boolean = false,
        val bankAccountsSupported: Boolean = false,
        val paymentsSupported: Boolean = false,
        val paymentsUrl: String? = null,
        /** The fan account page where the account is deleted. */
        val deleteAccountUrl: String? = null,
    ) : UIState

    sealed class Event : UIEvent {
        data class SetFirstName(val value: String) : Event()
        data class SetLastName(val value: String) : Event()
        data class SetZipCode(val value: String) : Event()
        data class SetPhoneNumber(val value: String) : Event()
        data class SetCountryCode(val value: Int) : Event()
        object Save : Event()
        object RequestPhoneNumberChange : Event()
        object SignOut : Event()
    }

    sealed class Effect : UIEffect {
        object ProfileSaved : Effect()
        data class Error(val e: Throwable) : Effect()
        data class ChangePhoneNumber(val phoneNumber: AXSAccountPhoneNumber) : Effect()
    }
}
