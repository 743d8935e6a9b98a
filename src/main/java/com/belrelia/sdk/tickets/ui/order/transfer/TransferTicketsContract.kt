/*
 * Defines the transfer screen's contract with its view model. State is the snapshot the UI
 * renders, Event is what the screen sends through setEvent, and Effect is a one-off action sent
 * back, such as navigation or an error. State derives two values in its body, so every copy
 * recomputes them from the new fields. RecipientInputData and ChangeNewRecipientEvent describe the
 * new recipient form apart from State.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import android.net.Uri
import androidx.compose.runtime.Immutable
import androidx.navigation.NavHostController
import com.belrelia.sdk.ui.base.UIEffect
import com.belrelia.sdk.ui.base.UIEvent
import com.belrelia.sdk.ui.base.UIState

@Immutable
internal class TransferTicketsContract {
    /**
     * Every field has a default, so State() is the starting point: SelectTickets mode, no tickets
     * selected, no recipient and permission still unknown.
     */
    data class State(
        val isContactPermissionGranted: Boolean? = null,
        val isBiometricAvailable: Boolean = false,
        val order: Order? = null,
        val selectedTickets: Map<String, Int> = mapOf(),
        val modeStack: List<TransferTicketsMode> = listOf(TransferTicketsMode.SelectTickets),
        val isLoading: Boolean = false,
        val isContactsLoading: Boolean = false,
        val recipient: Recipient? = null,
        val searchedRecipient: Recipient? = null,
        val transferCode: String? = null,
        val recipientWalletAddress: String? = null,
    ) : UIState {
        /**
         * Sums every quantity in selectedTickets; for example {a=2, b=1} gives 3, and an empty map
         * gives 0.
         */
        val selectedTicketsCount = selectedTickets.values.sum()

        /**
         * True only when the first entry of modeStack is not SelectTickets, no recipient is
         * chosen, contacts are not loading and permission is explicitly true; a null permission
         * counts as not granted. modeStack must be non-empty, since reading index 0 of an empty
         * list throws during construction. The default stack gives false.
         */
        val enableMoreButton = modeStack[0] != TransferTicketsMode.SelectTickets &&
                recipient == null && !isContactsLoading && isContactPermissionGranted == true
    }

    sealed class Effect : UIEffect {
        data class NavigateNext(val mode: TransferTicketsMode) : Effect()
        data class NavigateTo(val route: Route) : Effect()
        data object NavigateBack : Effect()
        data object Dismiss : Effect()
        data object NotAvailableTicket : Effect()

        /**
         * Nesting the four failures under Error lets a collector match them all with a single
         * branch.
         */
        sealed class Error : Effect() {
            data object NetworkError : Error()
            data object EmailTaken : Error()
            data object InvalidEmail : Error()
            data object RequestFailed : Error()
        }
    }

    sealed class Event : UIEvent {
        data class Incremented(val ticket: Ticket) : Event()
        data class Decremented(val ticket: Ticket) : Event()

        data class Next(val navController: NavHostController) : Event()
        data class Previous(val navController: NavHostController) : Event()
        data class FillFromContact(val contact: Uri) : Event()
        data class FillFromRecipient(val recipient: Recipient) : Event()
        data class FillFromConnection(val wallet: String?, val email: String?) : Event()
        data class OnRecipientSelect(val wallet: String?, val email: String?) : Event()
        /**
         * Sent with the permission result that the contact picker reports.
         */
        data class SetContactPermissionState(val isGranted: Boolean) : Event()
        data object PreviousMode : Event()
        data object FetchContacts : Event()
        data object Submit : Event()
        data object SendAnother : Event()
    }

    // r13transfer: the new recipient form's input and its changes (SellTicketsDispatcher kind 4 reduces them)
    /** What is typed into the new recipient form; [transferToText] sends by text to [phone] instead of email. */
    data class RecipientInputData(
        val firstName: String = "",
        val lastName: String = "",
        val email: String = "",
        val confirmEmail: String = "",
        val phone: String = "",
        val transferToText: Boolean = false,
    )

    /**
     * Each subclass is one change to the new recipient form; SetTransferToText toggles
     * RecipientInputData.transferToText.
     */
    sealed class ChangeNewRecipientEvent {
        data class SetTransferToText(val enabled: Boolean) : ChangeNewRecipientEvent()
    }
}
