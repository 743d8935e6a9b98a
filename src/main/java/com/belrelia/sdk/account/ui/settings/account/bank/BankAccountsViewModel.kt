package com.belrelia.sdk.account.ui.settings.account.bank

import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.account.ui.settings.account.bank.add.AddBankAccountContract
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.bank.api.AXSOperateBankAccountsResponse
import com.belrelia.sdk.bank.managers.BankAccountManager
import com.belrelia.sdk.network.state.ConnectionProvider
import com.belrelia.sdk.network.state.ConnectionState
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.ui.MessageQueue
import com.belrelia.sdk.ui.base.BaseViewModel
import com.belrelia.sdk.ui.utils.async.AsyncLoader
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the Bank Accounts screen.
 *
 * ## Responsibilities
 * - Fetching, deleting, and managing selection state for bank accounts per Flash user.
 * - Listening to [ConnectionProvider] connectivity and reloading when connectivity is available
 *   and no bank accounts have been loaded yet.
 * - Observing the [MessageQueue] for [AddBankAccountContract.Message.BankAccountSaved] to reload
 *   the data after a new account is added.
 * - Automatically selecting the Flash user when there is exactly one.
 *
 * ## US-only Scope
 * The [getUsFlashAccounts] helper ensures that only US-region Flash users are surfaced
 * on this screen.
 *
 * ## Auto-selection Rule
 * If the user has exactly one US Flash account linked, that account is automatically selected
 * and its bank accounts are fetched immediately. If more than one account is linked, no account
 * is auto-selected.
 *
 * ## Connectivity Retry
 * The ViewModel subscribes to [ConnectionProvider.connectivity]. When the network reports
 * [ConnectionState.Available] and no bank accounts are loaded, it calls [reloadBankAccounts].
 *
 * ## Message Queue Integration
 * Collects messages from [MessageQueue.messages]. When an
 * [AddBankAccountContract.Message.BankAccountSaved] message arrives, the bank account list is reloaded
 * and [BankAccountsContract.Effect.ShowBankAccountSavedMessage] is emitted.
 *
 * ## Thread Safety
 * Selection state is updated with an atomic compareAndSet loop
 * to avoid lost updates from concurrent changes.
 */
internal class BankAccountsViewModel(
    private val profileManager: ProfileManager,
    private val bankAccountManager: BankAccountManager,
    private val asyncLoader: AsyncLoader,
    connectionProvider: ConnectionProvider,
    messageQueue: MessageQueue
) : BaseViewModel<BankAccountsContract.State, BankAccountsContract.Event, BankAccountsContract.Effect>() {

    init {
        // ─── Observe Message Queue ────────────────────────────────────────────────────────────
        viewModelScope.launch {
            messageQueue.messages.collect { message ->
                when (message) {
                    is AddBankAccountContract.Message.BankAccountSaved -> {
                        // The list is reloaded before the effect is emitted, so the saved message
                        // appears while the fresh list is loading.
                        reloadBankAccounts()
                        setEffect { BankAccountsContract.Effect.ShowBankAccountSavedMessage }
                    }
                }
            }
        }

        // ─── Connectivity Observer ────────────────────────────────────────────────────────────
        connectionProvider.connectivity.listen(
            { connectionState ->
                val connected = connectionState == ConnectionState.Available
                if (connected && currentState.bankAccounts == null) {
                    // A reload happens only while bankAccounts is still null, meaning no fetch has
                    // succeeded yet. Once a list has loaded, reconnecting does not fetch again.
                    reloadBankAccounts()
                }
            }
        )

        // ─── Auto-Select Single Flash User ────────────────────────────────────────────────────
        // If the user has exactly one US Flash account, automatically select and load it.
        if (currentState.flashUsers.size == 1) {
            // The state must hold the selected user before reloadBankAccounts runs, because it
            // returns early when selectedFlashUser is null. flashUsers comes from
            // createInitialState, which is already US-only, so a single US account is selected
            // even when other regions are linked.
            setState { copy(selectedFlashUser = flashUsers.first()) }
            reloadBankAccounts()
        }
    }

    // ─── Flash Account Filtering ──────────────────────────────────────────────────────────────

    /**
     * Returns the US-region Flash accounts linked to the profile, sorted
     * so the account whose email matches the profile's email comes last.
     */
    private fun getUsFlashAccounts(): List<AXSFlashUser> {
        val profile = profileManager.profile ?: return emptyList()
        // sortedBy on a Boolean puts false before true, so the account whose email matches the
        // profile email ends up last. The sort is stable, so the other accounts keep their linked
        // order.
        return profile.linkedFlashUsers
            .filter { it.regionId == AXSRegionData.US.regionId }
            .sortedBy { it.email == profile.email }
    }

    // ─── Bank Account Operations ──────────────────────────────────────────────────────────────

    /**
     * Fetches the list of bank accounts for the currently selected Flash user.
     *
     * Does nothing if no Flash user is selected. Uses [AsyncLoader] to manage the async
     * lifecycle. On failure, the error message is surfaced in the
     * [BankAccountsContract.GetBankAccountsState.Error] state.
     */
    fun reloadBankAccounts() {
        // No request is made until a Flash user is selected, whether by auto-selection or by
        // FlashUserSelected.
        if (currentState.selectedFlashUser == null) return

        // The request reads selectedFlashUser when it runs, not when load is called. The !! relies
        // on the early return above.
        asyncLoader.load(
            scope = viewModelScope,
            data = {
                bankAccountManager.getBankAccounts(currentState.selectedFlashUser!!)
                    .execute()
            },
            flow = state.value.getBankAccountsState,
            onLoadingStarted = { BankAccountsContract.GetBankAccountsState.Loading },
            onLoadingFinished = { result ->
                result.fold(
                    onSuccess = { accounts ->
                        setState { copy(bankAccounts = accounts) }
                        BankAccountsContract.GetBankAccountsState.Idle
                    },
                    onFailure = { error ->
                        BankAccountsContract.GetBankAccountsState.Error(message = error.message)
                    }
                )
            }
        )
    }

    /**
     * Deletes all currently selected bank accounts.
     *
     * Iterates through [BankAccountsContract.State.selectedBankAccounts] and issues a delete request
     * for each. Once every request has finished and at least one succeeded, reloads the bank
     * account list, clears the selection and emits
     * [BankAccountsContract.Effect.BankAccountsDeleted] with the number of deleted accounts.
     *
     * ## Region Restriction
     * Uses the currently selected Flash user, which is always one of the [AXSRegionData.US]
     * Flash users shown on this screen.
     */
    private fun deleteBankAccounts() {
        // The selection is read once here, so events that change the selection during the deletes
        // do not alter which accounts are deleted or the count reported.
        val selectedAccounts = currentState.selectedBankAccounts.value
        val usFlashUser = currentState.selectedFlashUser
        val results = mutableMapOf<AXSBankAccount, Result<AXSOperateBankAccountsResponse>>()

        // With no Flash user selected, no delete request is issued and the
        // selection is left as it is.
        if (usFlashUser == null) return

        for (account in selectedAccounts) {
            asyncLoader.load(
                scope = viewModelScope,
                data = {
                    bankAccountManager.deleteBankAccount(usFlashUser, account).execute()
                },
                flow = state.value.deleteBankAccountsState,
                onLoadingStarted = { BankAccountsContract.DeleteBankAccountsState.Loading },
                onLoadingFinished = { result ->
                    results[account] = result
                    if (results.size == selectedAccounts.size) {
                        val deletedCount = results.values.count { it.isSuccess }
                        if (deletedCount > 0) {
                            reloadBankAccounts()
                            // The selection is cleared in place through the shared state value, not
                            // through setState.
                            state.value.selectedBankAccounts.update { emptySet() }
                            setEffect {
                                // This count is the number of accounts whose delete succeeded.
                                BankAccountsContract.Effect.BankAccountsDeleted(deletedCount)
                            }
                        }
                    }
                    result.exceptionOrNull()?.let { error ->
                        BankAccountsContract.DeleteBankAccountsState.Error(message = error.message)
                    } ?: run {
                        BankAccountsContract.DeleteBankAccountsState.Success
                    }
                }
            )
        }
    }

    // ─── Selection State Management ───────────────────────────────────────────────────────────

    /**
     * Atomically adds or removes [account] from [BankAccountsContract.State.selectedBankAccounts].
     *
     * Uses compareAndSet in a retry loop so a concurrent update is not overwritten.
     *
     * @param account The account to modify.
     * @param selected When `true`, adds the account; when `false`, removes it.
     */
    private fun updateBankAccountSelection(account: AXSBankAccount, selected: Boolean) {
        currentState.selectedBankAccounts.apply {
            while (true) {
                val currentSelection = value
                val newSelection = if (selected) {
                    currentSelection + account
                } else {
                    currentSelection - account
                }
                // compareAndSet fails if another update changed the set after it was read. The
                // loop then re-reads and retries, so neither change is lost. Adding a member that
                // is already there, or removing one that is absent, yields an equal set, and the
                // loop ends.
                if (compareAndSet(currentSelection, newSelection)) break
            }
        }
    }

    /**
     * When there is no profile, getUsFlashAccounts returns an empty list, so no user is
     * auto-selected and nothing loads at start.
     */
    override fun createInitialState(): BankAccountsContract.State =
        BankAccountsContract.State(flashUsers = getUsFlashAccounts())

    override fun handleEvent(event: BankAccountsContract.Event) {
        // The base handler runs before the screen-specific handling for every event.
        super.handleEvent(event)
        when (event) {
            is BankAccountsContract.Event.ReloadBankAccounts -> reloadBankAccounts()
            is BankAccountsContract.Event.DeleteBankAccounts -> deleteBankAccounts()
            is BankAccountsContract.Event.FlashUserSelected -> {
                // The selection is stored first so that the reload fetches accounts for the newly
                // chosen user.
                setState { copy(selectedFlashUser = event.flashUser) }
                reloadBankAccounts()
            }

            is BankAccountsContract.Event.AccountSelectionChanged -> {
                updateBankAccountSelection(event.account, event.selected)
            }
        }
    }
}
