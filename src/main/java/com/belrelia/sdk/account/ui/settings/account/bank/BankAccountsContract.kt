/*
 * Declares the bank accounts screen contract: the events it accepts, a State with loaded data plus
 * mutable flows for selection and request status, and one-off effects. Loading and deleting each
 * report progress through their own status flow.
 */
package com.belrelia.sdk.account.ui.settings.account.bank

import com.belrelia.sdk.auth.models.AXSBankAccount
import com.belrelia.sdk.auth.models.AXSFlashUser
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState
import kotlinx.coroutines.flow.MutableStateFlow as i0_2

internal object BankAccountsContract {
	sealed class Event : UIEvent {
		object ReloadBankAccounts : Event()
		data class FlashUserSelected(val flashUser: AXSFlashUser?) : Event()
		data class AccountSelectionChanged(val account: AXSBankAccount, val selected: Boolean) : Event()
		object DeleteBankAccounts : Event()
	}

	/**
	 * Has no Success case, unlike DeleteBankAccountsState below.
	 */
	sealed class GetBankAccountsState {
		object Idle : GetBankAccountsState()
		object Loading : GetBankAccountsState()
		data class Error(val message: String?) : GetBankAccountsState()
	}

	sealed class DeleteBankAccountsState {
		object Idle : DeleteBankAccountsState()
		object Loading : DeleteBankAccountsState()
		object Success : DeleteBankAccountsState()
		data class Error(val message: String?) : DeleteBankAccountsState()
	}

	/**
	 * Because copy() copies references, every copy of a State shares the same three
	 * MutableStateFlow instances, and only a State built with default arguments gets fresh flows.
	 * bankAccounts defaults to null, whereas flashUsers defaults to an empty list.
	 */
	data class State(
		val selectedFlashUser: AXSFlashUser? = null,
		val bankAccounts: List<AXSBankAccount>? = null,
		val flashUsers: List<AXSFlashUser> = emptyList(),
		val selectedBankAccounts: i0_2<Set<AXSBankAccount>> = i0_2(emptySet<AXSBankAccount>()),
		val getBankAccountsState: i0_2<GetBankAccountsState> = i0_2(GetBankAccountsState.Idle),
		val deleteBankAccountsState: i0_2<DeleteBankAccountsState> = i0_2(DeleteBankAccountsState.Idle),
	) : UIState

	sealed class Effect : UIEffect {
		data class BankAccountsDeleted(val deletedAccounts: Int) : Effect()
		object ShowBankAccountSavedMessage : Effect()
	}
}
