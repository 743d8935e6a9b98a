/*
 * Runs the ticket transfer flow on top of BaseViewModel. Most screen events go to handleEvent;
 * reading a contact and submitting go to handleEventAsync. Changes are published as copies of
 * State plus one-shot Effects. Each Next pushes a step onto the mode stack, and Previous pops one
 * only while more than one remains. Submission builds a TransferRequest from the chosen counts and
 * the recipient, marks the sent tickets as forwarded in the cached order, forces an orders reload
 * and then opens the success route. The companion's withTransferToText reads only its event and
 * input.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.belrelia.sdk.api.AXSAuthorizationApiError
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.shared.models.AXSTicketTransfer
import com.belrelia.sdk.tickets.api.tickets.TicketsRepository
import com.belrelia.sdk.tickets.api.tickets.TransferRequest
import com.belrelia.sdk.tickets.managers.OrderPatcher
import com.belrelia.sdk.tickets.managers.OrdersManager
import com.belrelia.sdk.tickets.navigation.TransferNavigation
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Effect
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.State
import com.belrelia.sdk.tickets.utils.contacts.ContactProvider
import com.belrelia.sdk.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The transfer flow of one order: the user picks how many tickets of each product to send
 * ([TransferTicketsMode.SelectTickets]), whom to send them to, from the contacts or typed in
 * ([TransferTicketsMode.SelectRecipient]), reviews and submits ([TransferTicketsMode.Review]).
 * The mode stack holds the current step first. A made transfer is written into the cached order
 * (its tickets forwarded to the recipient) and the success screen opens.
 */
internal class TransferTicketsViewModel(
    private val orderId: String?,
    private val ordersManager: OrdersManager,
    private val orderPatcher: OrderPatcher,
    private val ticketsRepository: TicketsRepository,
    private val contactProvider: ContactProvider,
    private val biometricManager: BiometricManager? = null,
) : BaseViewModel<State, Event, Effect>() {

    init {
        // The order comes from the cached history; without one the history is loaded first.
        if (currentState.order == null) {
            viewModelScope.launch {
                // isLoading is raised around the reload, so Next stays disabled meanwhile.
                setState { copy(isLoading = true) }
                ordersManager.reloadCachedOrders()
                setState { copy(isLoading = false) }
                resetState()
                // isNullOrEmpty covers both an order still missing after the reload and an order
                // with no available tickets, and either one raises the warning.
                if (currentState.order?.tickets.isNullOrEmpty()) setEffect { Effect.NotAvailableTicket }
            }
        } else if (currentState.order?.tickets.isNullOrEmpty()) {
            // With a cached order, the same check runs at once, with no reload.
            setEffect { Effect.NotAvailableTicket }
        }
    }

    override fun createInitialState(): State {
        // A null orderId or an order missing from the cache leaves order null. The tickets kept
        // are those getAvailableTicketsForOrder returns, grouped by product.
        val order = orderId?.let { ordersManager.getOrderById(it) }?.let { order ->
            Order.from(order, ordersManager.getAvailableTicketsForOrder(order))
        }
        return State(
            isBiometricAvailable = biometricManager?.getSupportStatus() == BiometricManager.BiometricSupportStatus.Supported,
            order = order,
        )
    }

    private val currentMode: TransferTicketsMode
        get() = currentState.modeStack.first()

    /**
     * FillFromContact and Submit do nothing here because they need suspending work in
     * handleEventAsync. On the first step, Previous navigates up through the event's controller,
     * while PreviousMode asks the screen to go back through an effect.
     */
    override fun handleEvent(event: Event) {
        when (event) {
            is Event.Incremented -> changeCount(event.ticket, +1)
            is Event.Decremented -> changeCount(event.ticket, -1)
            is Event.Next -> next()
            is Event.Previous -> if (currentState.modeStack.size > 1) previousMode() else event.navController.navigateUp()
            is Event.PreviousMode -> if (currentState.modeStack.size > 1) previousMode() else setEffect { Effect.NavigateBack }
            is Event.FillFromRecipient -> setState { copy(recipient = event.recipient, searchedRecipient = null) }
            is Event.OnRecipientSelect -> setState {
                // Choosing a recipient by wallet only previews a past recipient. The wallet is
                // stored separately, so submit can still send it when the confirmed recipient has
                // none.
                copy(searchedRecipient = findRecipient(event.wallet, event.email), recipientWalletAddress = event.wallet)
            }
            is Event.FillFromConnection -> setState {
                // A connection with no earlier transfer becomes a nameless recipient with the
                // given email, or an empty one, and the wallet.
                val known = findRecipient(event.wallet, event.email)
                copy(
                    recipient = known ?: Recipient(firstName = "", lastName = "", email = event.email.orEmpty(), walletAddress = event.wallet),
                    searchedRecipient = null,
                    recipientWalletAddress = event.wallet,
                )
            }
            is Event.SetContactPermissionState -> setState { copy(isContactPermissionGranted = event.isGranted) }
            is Event.FetchContacts -> setEffect { Effect.NavigateTo(Route.Contacts) }
            is Event.SendAnother -> resetState()
            is Event.FillFromContact, is Event.Submit -> Unit
        }
    }

    override suspend fun handleEventAsync(event: Event) {
        when (event) {
            is Event.FillFromContact -> fillFromContact(event)
            is Event.Submit -> submit()
            else -> Unit
        }
    }

    private fun changeCount(ticket: Ticket, delta: Int) {
        setState {
            // The new count is clamped to 0..maxCount, so 3 of 3 plus one stays 3. A count of zero
            // removes the key, so selectedTickets holds only chosen products.
            val count = ((selectedTickets[ticket.key] ?: 0) + delta).coerceIn(0, ticket.maxCount)
            copy(selectedTickets = if (count == 0) selectedTickets - ticket.key else selectedTickets + (ticket.key to count))
        }
    }

    /** Leaves the current step when its data is complete; the review step submits. */
    private fun next() {
        val state = currentState
        when (currentMode) {
            // With nothing selected, Next does nothing; the screen also disables the button then.
            TransferTicketsMode.SelectTickets -> if (state.selectedTicketsCount > 0) pushMode(TransferTicketsMode.SelectRecipient)
            TransferTicketsMode.SelectRecipient -> {
                val recipient = state.recipient
                when {
                    // Without a recipient, Next opens the new recipient form instead of moving on.
                    recipient == null -> setEffect { Effect.NavigateTo(Route.NewRecipient) }
                    // A blank email passes, so recipients reached by phone or wallet go through. A
                    // non-blank email must match Android's EMAIL_ADDRESS pattern.
                    recipient.email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(recipient.email).matches() ->
                        setEffect { Effect.Error.InvalidEmail }
                    else -> pushMode(TransferTicketsMode.Review)
                }
            }
            // The review step raises a Submit event, and the suspending submit() runs from
            // handleEventAsync.
            TransferTicketsMode.Review -> setEvent(Event.Submit)
        }
    }

    private fun pushMode(mode: TransferTicketsMode) {
        // The new step goes to the front, so first() stays the current step. The effect tells the
        // screen to clear its banner.
        setState { copy(modeStack = listOf(mode) + modeStack) }
        setEffect { Effect.NavigateNext(mode) }
    }

    private fun previousMode() {
        // Dropping the head reveals the step pushed before it.
        setState { copy(modeStack = modeStack.drop(1)) }
    }

    /** A recipient of an earlier transfer of the user with this wallet or email. */
    private fun findRecipient(wallet: String?, email: String?): Recipient? {
        // Candidates are the recipients of every forwarded ticket in the cached history; with no
        // history loaded, the list is empty.
        val transfers = ordersManager.orderHistory.value?.orders.orEmpty()
            .flatMap { order -> order.tickets.mapNotNull { it.forwardedTo } }
        // Matching is by email alone, ignoring case. A null or blank email finds nothing, whatever
        // the wallet, and the first match in history order wins.
        val transfer = transfers.firstOrNull { !email.isNullOrBlank() && it.email.equals(email, ignoreCase = true) }
            ?: return null
        return Recipient.from(transfer).copy(walletAddress = wallet)
    }

    private suspend fun fillFromContact(event: Event.FillFromContact) {
        setState { copy(isContactsLoading = true) }
        // The contact is read on the IO dispatcher, and any exception becomes null.
        val contact = withContext(Dispatchers.IO) {
            runCatching { contactProvider.getContactInfo(event.contact) }.getOrNull()
        }
        // Loading is cleared before the checks, so the spinner stops on every outcome.
        setState { copy(isContactsLoading = false) }
        // A contact without an email or phone cannot receive tickets.
        if (contact == null || (contact.email.isBlank() && contact.phone == null)) {
            // A failed read and a contact with no way to reach them both surface as the invalid
            // email error.
            setEffect { Effect.Error.InvalidEmail }
            return
        }
        setState { copy(recipient = Recipient.from(contact), searchedRecipient = null) }
    }

    private suspend fun submit() {
        val state = currentState
        val order = state.order ?: return
        val recipient = state.recipient ?: return
        // This guard stops a second submit while one is in flight, and a submit with an empty
        // selection. A missing order or recipient also ends the call without any effect.
        if (state.isLoading || state.selectedTicketsCount == 0) return
        // The first N tickets of each product are sent, N being its chosen count. With counts {A:
        // 2, B: 1}, and A holding three tickets, A's first two and B's first one are sent.
        val tickets = order.tickets.flatMap { ticket -> ticket.tickets.take(state.selectedTickets[ticket.key] ?: 0) }
        val ticketIds = tickets.map { it.id }

        setState { copy(isLoading = true) }
        // A blank email is sent as null, and the wallet falls back to the one stored when a
        // connection was chosen.
        val response = ticketsRepository.transferTickets(
            TransferRequest(
                orderId = order.uniqueOrderId,
                ticketIds = ticketIds,
                firstName = recipient.firstName,
                lastName = recipient.lastName,
                email = recipient.email.takeIf { it.isNotBlank() },
                phone = recipient.phone?.fullNumber,
                message = null,
                walletAddress = recipient.walletAddress ?: state.recipientWalletAddress,
            )
        ).execute()
        // Loading is cleared whatever the outcome, before the response is checked.
        setState { copy(isLoading = false) }

        val made = response.data
        // A missing body or any error counts as a failure, and errorEffect picks the effect.
        if (made == null || response.error != null) {
            setEffect { errorEffect(response.error) }
            return
        }
        // The order's tickets now stand forwarded to the recipient, until the history reloads.
        val transfer = AXSTicketTransfer(
            email = recipient.email.takeIf { it.isNotBlank() },
            firstName = recipient.firstName,
            lastName = recipient.lastName,
            phone = recipient.phone?.fullNumber,
            transferActionId = made.transferActionId,
        )
        // Only the tickets just sent are patched, matched by their ids.
        orderPatcher.patchTickets(order.order, { it.id in ticketIds }) { it.copy(forwardedTo = transfer) }
        setState { copy(transferCode = made.transferActionId) }
        ordersManager.reload(force = true).execute(null)
        // The success screen receives the recipient and the number of tickets sent.
        setEffect {
            Effect.NavigateTo(
                Route.Success(TransferNavigation.TransferSuccessArgs(recipient.toTransferRecipient(), ticketIds.size))
            )
        }
    }

    /**
     * When data is missing but there is no error object, the result is RequestFailed. Network
     * errors are checked next, then code 409 becomes EmailTaken; any other code, such as 500,
     * gives RequestFailed.
     */
    private fun errorEffect(error: AXSAuthorizationApiError?): Effect = when {
        error == null -> Effect.Error.RequestFailed
        error.isNetworkError -> Effect.Error.NetworkError
        error.code == HTTP_CONFLICT -> Effect.Error.EmailTaken
        else -> Effect.Error.RequestFailed
    }

    /**
     * withTransferToText returns the same input when the toggle already matches, so enabling text
     * on input already in text mode changes nothing. In every case it leaves the names and other
     * fields as they were.
     */
    companion object {
        /** The answer (409 Conflict) for a recipient email the transfer cannot go to. */
        private const val HTTP_CONFLICT = 409

        /**
         * The form's input after switching between email and text: the channel left behind is
         * cleared, so only one is sent.
         */
        fun withTransferToText(
            event: TransferTicketsContract.ChangeNewRecipientEvent.SetTransferToText,
            viewModel: TransferTicketsViewModel,
            input: TransferTicketsContract.RecipientInputData,
        ): TransferTicketsContract.RecipientInputData =
            if (event.enabled == input.transferToText) input
            else if (event.enabled) input.copy(transferToText = true, email = "", confirmEmail = "")
            else input.copy(transferToText = false, phone = "")
    }
}
