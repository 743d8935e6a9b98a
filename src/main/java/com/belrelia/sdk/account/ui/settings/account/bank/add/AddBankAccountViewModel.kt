/*
 * Keeps the bank account form, checks it and sends it to the bank account manager. Keystrokes
 * reach handleEvent and go through edit, which writes the input flow directly. Checks run on save,
 * and after a failed save they run again after every edit. save stops on errors or when no US
 * linked user exists; otherwise it builds the payload and hands the request to the async loader,
 * which reports through addBankAccountState. Success also sends the list message and the effect
 * that closes the screen.
 */
package com.belrelia.sdk.account.ui.settings.account.bank.add

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.providers.UsStatesProvider
import com.belrelia.sdk.account.settings.SettingsManager
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.bank.api.AddBankAccountPayload
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader

/**
 * Checks the bank account form (routing numbers have 9 digits, account numbers 4 to 17, zip codes
 * 5 or 5+4) and saves the account for the user's US Flash member; a saved account goes out on the
 * message queue so the bank account list reloads. The holder's name starts as the profile's and
 * the zip code as the home location's.
 */
internal class AddBankAccountViewModel(
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val settingsManager: SettingsManager,
    private val asyncLoader: AsyncLoader,
    private val messageQueue: MessageQueue,
    private val usStatesProvider: UsStatesProvider,
) : BaseViewModel<AddBankAccountContract.State, AddBankAccountContract.Event, AddBankAccountContract.Effect>() {

    override fun createInitialState(): AddBankAccountContract.State {
        // A missing profile or home location leaves the names or the zip code empty rather than
        // failing.
        val profile = profileManager.profile
        // input is its own MutableStateFlow inside State. The data-class copy made by setState
        // keeps the same flow object, so edits write to it without going through setState.
        return AddBankAccountContract.State(
            input = kotlinx.coroutines.flow.MutableStateFlow(
                AddBankAccountContract.InputState(
                    firstName = profile?.firstName.orEmpty(),
                    lastName = profile?.lastName.orEmpty(),
                    zipCode = settingsManager.homeLocation.value?.postalCode.orEmpty(),
                )
            ),
            usStates = usStatesProvider.usStates,
        )
    }

    override fun handleEvent(event: AddBankAccountContract.Event) {
        super.handleEvent(event)
        // Routing and account numbers keep only their digits, so a pasted "021-000-021" is stored
        // as "021000021" and later passes the 9-digit check. The zip code keeps what was typed, so
        // the zip pattern must handle the dash itself.
        when (event) {
            is AddBankAccountContract.Event.ChangeFirstName -> edit { copy(firstName = event.value) }
            is AddBankAccountContract.Event.ChangeLastName -> edit { copy(lastName = event.value) }
            is AddBankAccountContract.Event.ChangeRoutingNumber -> edit { copy(routingNumber = event.value.filter(Char::isDigit)) }
            is AddBankAccountContract.Event.ChangeAccountNumber -> edit { copy(accountNumber = event.value.filter(Char::isDigit)) }
            is AddBankAccountContract.Event.ChangeAccountType -> edit { copy(accountType = event.value) }
            is AddBankAccountContract.Event.ChangeAddress1 -> edit { copy(address1 = event.value) }
            is AddBankAccountContract.Event.ChangeAddress2 -> edit { copy(address2 = event.value) }
            is AddBankAccountContract.Event.ChangeCity -> edit { copy(city = event.value) }
            is AddBankAccountContract.Event.ChangeStateProvince -> edit { copy(stateProvince = event.value) }
            is AddBankAccountContract.Event.ChangeZipCode -> edit { copy(zipCode = event.value) }
            AddBankAccountContract.Event.AddBankAccount -> save()
            // Returns the save state to Idle, which clears an Error set by save or by a failed
            // request.
            AddBankAccountContract.Event.DismissErrorBanner ->
                currentState.addBankAccountState.value = AddBankAccountContract.AddBankAccountState.Idle
        }
    }

    /**
     * Writes the changed copy into the input flow. While errors from a failed save are shown, each
     * edit recomputes them, so marks vanish as fields are fixed. Before the first failed save, or
     * once every error is fixed and the set is empty, typing runs no checks.
     */
    private fun edit(change: AddBankAccountContract.InputState.() -> AddBankAccountContract.InputState) {
        currentState.input.value = currentState.input.value.change()
        if (currentState.errors.isNotEmpty()) setState { copy(errors = validate(input.value)) }
    }

    /**
     * Builds the full set of failures at once. Each number field gives at most one error: blank
     * gives the Required error, otherwise a failed pattern gives the Incorrect one. address2, the
     * account type and the state are never checked.
     */
    private fun validate(input: AddBankAccountContract.InputState): Set<AddBankAccountContract.ValidationError> = buildSet {
        // isBlank treats a name of only spaces as missing; surrounding spaces on a real name are
        // trimmed later, in save.
        if (input.firstName.isBlank()) add(AddBankAccountContract.ValidationError.RequiredFirstName)
        if (input.lastName.isBlank()) add(AddBankAccountContract.ValidationError.RequiredLastName)
        when {
            input.routingNumber.isBlank() -> add(AddBankAccountContract.ValidationError.RequiredRoutingNumber)
            // matches needs the whole string to fit, so "12345678" (8 digits) and "1234567890" (10
            // digits) both fail.
            !ROUTING_NUMBER.matches(input.routingNumber) -> add(AddBankAccountContract.ValidationError.IncorrectRoutingNumber)
        }
        when {
            input.accountNumber.isBlank() -> add(AddBankAccountContract.ValidationError.RequiredAccountNumber)
            // 4 to 17 digits: "123" fails, while "1234" and a 17-digit number pass.
            !ACCOUNT_NUMBER.matches(input.accountNumber) -> add(AddBankAccountContract.ValidationError.IncorrectAccountNumber)
        }
        if (input.address1.isBlank()) add(AddBankAccountContract.ValidationError.RequiredAddress1)
        if (input.city.isBlank()) add(AddBankAccountContract.ValidationError.RequiredCity)
        when {
            input.zipCode.isBlank() -> add(AddBankAccountContract.ValidationError.RequiredZipCode)
            // Accepts "12345", "12345-6789" and "123456789". "1234", "12345-678" and a zip with a
            // trailing space all fail.
            !ZIP_CODE.matches(input.zipCode) -> add(AddBankAccountContract.ValidationError.IncorrectZipCode)
        }
    }

    private fun save() {
        // Reads the input once, so edits made while the request runs do not change this payload.
        val input = currentState.input.value
        val errors = validate(input)
        // Errors are stored before the early return. A passing form therefore clears old marks,
        // and a failing one makes the screen close the review.
        setState { copy(errors = errors) }
        if (errors.isNotEmpty()) return
        // The account is saved for the first linked user whose region is the US. A null profile,
        // or one with no such user, gives null.
        val flashUser = profileManager.profile?.linkedFlashUsers?.firstOrNull { it.regionId == AXSRegionData.US.regionId }
        if (flashUser == null) {
            // No request is made. The save state holds this Error until DismissErrorBanner sets it
            // back to Idle.
            currentState.addBankAccountState.value = AddBankAccountContract.AddBankAccountState.Error("No US account is linked")
            return
        }
        // Names, city and address lines are trimmed here, not when typed. The address joins the
        // non-blank lines with ", ": " 12 Main St " and a blank second line give "12 Main St", and
        // adding "Apt 4" gives "12 Main St, Apt 4". The state code is upper-cased, and the zip
        // code goes as typed because the pattern already matched it.
        val payload = AddBankAccountPayload(
            memberId = flashUser.memberId,
            routingNumber = input.routingNumber,
            accountNumber = input.accountNumber,
            accountType = input.accountType.key,
            firstName = input.firstName.trim(),
            lastName = input.lastName.trim(),
            address = listOf(input.address1, input.address2).filter { it.isNotBlank() }.joinToString(", ") { it.trim() },
            city = input.city.trim(),
            state = input.stateProvince.stateCode.uppercase(),
            zipCode = input.zipCode,
        )
        // onLoadingStarted gives Loading, and each callback returns the AddBankAccountState for
        // the flow passed in. On success the list message is sent before the closing effect and
        // the state goes back to Idle. On failure the state becomes Error with the exception's
        // message, which may be null.
        asyncLoader.load(
            scope = viewModelScope,
            data = { bankAccountManager.addBankAccount(payload).execute() },
            flow = currentState.addBankAccountState,
            onLoadingStarted = { AddBankAccountContract.AddBankAccountState.Loading },
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = {
                        messageQueue.send(AddBankAccountContract.Message.BankAccountSaved)
                        setEffect { AddBankAccountContract.Effect.BankAccountSaved }
                        AddBankAccountContract.AddBankAccountState.Idle
                    },
                    onFailure = { AddBankAccountContract.AddBankAccountState.Error(it.message) },
                )
            },
        )
    }

    /**
     * Whole-string patterns that validate applies through matches.
     */
    private companion object {
        val ROUTING_NUMBER = Regex("\\d{9}")
        val ACCOUNT_NUMBER = Regex("\\d{4,17}")
        val ZIP_CODE = Regex("\\d{5}(-?\\d{4})?")
    }
}
