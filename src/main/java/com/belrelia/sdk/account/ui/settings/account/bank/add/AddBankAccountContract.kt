/*
 * Describes the add-bank-account screen. The form values sit together in one InputState inside a
 * MutableStateFlow, and the save's progress is a separate AddBankAccountState flow. Validation
 * errors are a plain Set on State, so they change only through a new State. Each Change event
 * names one form field. Effect and Message each have a single BankAccountSaved case.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.ui.UIMessage
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Adding a US bank account for payouts: the account and routing numbers, the holder's name and
 * billing address, what is wrong with them, and the state of the save.
 */
internal object AddBankAccountContract {

    /**
     * ready ignores address2 and accountType. It uses isNotBlank, so a city of "  " with
     * everything else filled still gives false. The state counts as filled only when its stateCode
     * is non-blank.
     */
    data class InputState(
        val firstName: String = "",
        val lastName: String = "",
        val routingNumber: String = "",
        val accountNumber: String = "",
        val accountType: AXSBankAccount.Type = AXSBankAccount.Type.Checking,
        val address1: String = "",
        val address2: String = "",
        val city: String = "",
        val stateProvince: UsStatesProvider.UsState = UsStatesProvider.UsState(),
        val zipCode: String = "",
    ) {
        /** Every required field is filled in. */
        val ready: Boolean
            get() = listOf(firstName, lastName, routingNumber, accountNumber, address1, city, zipCode, stateProvince.stateCode)
                .all { it.isNotBlank() }
    }

    /**
     * An Error may carry a null message.
     */
    sealed class AddBankAccountState {
        object Idle : AddBankAccountState()
        object Loading : AddBankAccountState()
        data class Error(val message: String?) : AddBankAccountState()
    }

    /**
     * Routing number, account number and zip code each have both a Required and an Incorrect case.
     * Names, address1 and city only have Required, and address2 and the state have none.
     */
    enum class ValidationError {
        RequiredFirstName,
        RequiredLastName,
        RequiredRoutingNumber,
        IncorrectRoutingNumber,
        RequiredAccountNumber,
        IncorrectAccountNumber,
        RequiredAddress1,
        RequiredCity,
        RequiredZipCode,
        IncorrectZipCode,
    }

    /**
     * input and addBankAccountState are flows the screen collects, while errors and usStates are
     * fixed for a given State instance.
     */
    data class State(
        val input: MutableStateFlow<InputState> = MutableStateFlow(InputState()),
        val addBankAccountState: MutableStateFlow<AddBankAccountState> = MutableStateFlow(AddBankAccountState.Idle),
        val errors: Set<ValidationError> = emptySet(),
        val usStates: List<UsStatesProvider.UsState> = emptyList(),
    ) : UIState

    sealed class Event : UIEvent {
        data class ChangeFirstName(val value: String) : Event()
        data class ChangeLastName(val value: String) : Event()
        data class ChangeRoutingNumber(val value: String) : Event()
        data class ChangeAccountNumber(val value: String) : Event()
        data class ChangeAccountType(val value: AXSBankAccount.Type) : Event()
        data class ChangeAddress1(val value: String) : Event()
        data class ChangeAddress2(val value: String) : Event()
        data class ChangeCity(val value: String) : Event()
        data class ChangeStateProvince(val value: UsStatesProvider.UsState) : Event()
        data class ChangeZipCode(val value: String) : Event()
        object AddBankAccount : Event()
        object DismissErrorBanner : Event()
    }

    sealed class Effect : UIEffect {
        object BankAccountSaved : Effect()
    }

    sealed class Message : UIMessage {
        object BankAccountSaved : Message()
    }
}
