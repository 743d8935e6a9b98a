package com.belrelia.sdk.account.ui.settings.account

import com.belrelia.sdk.auth.models.AXSAccountPhoneNumber
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

/**
 * The account settings screen: the editable profile fields, what else the account offers
 * (payments, social accounts, bank accounts, phone number, password), and saving.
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
    }

    data class State(
        val profile: ProfileInfo = ProfileInfo(),
        val profileChanged: Boolean = false,
        val isLoading: Boolean = false,
        val validationErrors: Set<ValidationError> = emptySet(),
        /** The countries of the user's phone number's calling code, offered first when it changes. */
        val featuredCountries: List<Country> = emptyList(),
        val hasPassword: Boolean = true,
        val socialAccountsSupported: Boolean = false,
        val bankAccountsSupported: Boolean = false,
        val paymentsSupported: Boolean = false,
        val paymentsUrl: String? = null,
        val phoneNumberEnabled: Boolean = false,
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeFirstName(val value: String) : Event()
        data class ChangeLastName(val value: String) : Event()
        data class ChangeZipCode(val value: String) : Event()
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
