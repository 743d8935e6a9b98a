/*
 * Draws the ticket transfer screen from a StateFlow of the contract's State and sends every user
 * action back as an Event, leaving all flow rules to the view model. UI renders the step at the
 * head of the mode stack, with Back and Next buttons. Effect collects the view model's one-shot
 * effects to open the contact picker or a modal, navigate, or show banners. Modal draws either the
 * new recipient form or a conversion alert. ContactPicker checks the contacts permission and opens
 * the system picker each time it becomes visible, and reports back through callbacks.
 * HandleBackButton wraps BackHandler.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.belrelia.sdk.AXSSdk
import com.belrelia.sdk.tickets.R
import com.belrelia.sdk.tickets.getTickets
import com.belrelia.sdk.tickets.ui.order.conversion.conversionAlert
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Event
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.State
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.widgets.custom.AxsBanner
import com.belrelia.sdk.ui.widgets.custom.AxsBannerData
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState
import com.belrelia.sdk.ui.widgets.custom.BannerColorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The transfer screen: the current step of the flow (the first of the mode stack) with its
 * actions, under the screen's banner.
 */
@Composable
internal fun UI(
    state: StateFlow<State>,
    onEventChanged: (Event) -> Unit,
    messageBannerState: AxsBannerState,
) {
    // Collecting the flow recomposes the screen whenever the view model publishes a new State.
    val current by state.collectAsState()
    // Back and Next carry the parent controller inside their events, while Effect below navigates
    // with the local controller.
    val navController = LocalNavController.current.parentController
    // first() throws on an empty list. The view model pops the stack only while it holds more than
    // one step.
    val mode = current.modeStack.first()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The banner sits outside the scrolling column, so messages stay in place at any scroll
        // position.
        AxsBanner(messageBannerState)
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(text = stringResource(mode.title), style = MaterialTheme.typography.titleLarge)
            // Review takes no callback because it only displays; on that step, Next is what
            // submits.
            when (mode) {
                TransferTicketsMode.SelectTickets -> SelectTickets(current, onEventChanged)
                TransferTicketsMode.SelectRecipient -> SelectRecipient(current, onEventChanged)
                TransferTicketsMode.Review -> Review(current)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButton(
                modifier = Modifier.weight(1f),
                onClick = { onEventChanged(Event.Previous(navController)) },
            ) {
                Text(stringResource(R.string.axs_tickets_transfer_btn_back))
            }
            // Next is disabled while a request runs. On the first step it also stays disabled
            // until a ticket is picked: selectedTicketsCount 0 on SelectTickets disables it, while
            // on later steps only loading matters.
            Button(
                modifier = Modifier.weight(1f),
                enabled = !current.isLoading && (mode != TransferTicketsMode.SelectTickets || current.selectedTicketsCount > 0),
                onClick = { onEventChanged(Event.Next(navController)) },
            ) {
                // The spinner replaces the label while loading, and the button is disabled then as
                // well.
                if (current.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.padding(2.dp))
                } else {
                    // Only the review step's button reads as transfer, because next() in the view
                    // model submits from that step.
                    Text(
                        stringResource(
                            if (mode == TransferTicketsMode.Review) R.string.axs_tickets_transfer_btn_transfer
                            else R.string.axs_tickets_transfer_btn_continue
                        )
                    )
                }
            }
        }
    }
}

/**
 * Maps each step to its heading resource. The when covers all three modes, so a new mode needs a
 * title here before it compiles.
 */
private val TransferTicketsMode.title: Int
    get() = when (this) {
        TransferTicketsMode.SelectTickets -> R.string.axs_tickets_transfer_steps_seats
        TransferTicketsMode.SelectRecipient -> R.string.axs_tickets_transfer_steps_recipient
        TransferTicketsMode.Review -> R.string.axs_tickets_transfer_steps_review
    }

/** Each product of the order with its chosen quantity, changed one at a time. */
@Composable
private fun SelectTickets(state: State, onEventChanged: (Event) -> Unit) {
    // Nothing is drawn until the order has loaded into the state.
    val order = state.order ?: return
    Text(text = order.order.event.title, style = MaterialTheme.typography.titleMedium)
    order.tickets.forEach { ticket ->
        val count = state.selectedTickets[ticket.key] ?: 0
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A blank product key falls back to the order id, and the brackets show how many
            // tickets of the product are available, for example "P1 (3)".
            Text(
                text = ticket.key.ifBlank { order.uniqueOrderId } + " (" + ticket.maxCount + ")",
                modifier = Modifier.weight(1f),
            )
            // The - and + buttons stop at 0 and maxCount. The view model also clamps the count to
            // that range, so the limits hold even if an extra event arrives.
            TextButton(enabled = count > 0, onClick = { onEventChanged(Event.Decremented(ticket)) }) { Text("-") }
            Text(text = count.toString())
            TextButton(enabled = count < ticket.maxCount, onClick = { onEventChanged(Event.Incremented(ticket)) }) { Text("+") }
        }
    }
}

/** The chosen recipient, and the ways to choose one: the contacts or a new one (Continue). */
@Composable
private fun SelectRecipient(state: State, onEventChanged: (Event) -> Unit) {
    // A confirmed recipient takes precedence; otherwise a match found among earlier transfers is
    // previewed.
    val recipient = state.recipient ?: state.searchedRecipient
    if (recipient != null) {
        RecipientLines(recipient)
    }
    // The contacts button is hidden while a contact is being read. It is also hidden once a
    // recipient is chosen, unless enableMoreButton is set.
    if (state.isContactsLoading) {
        CircularProgressIndicator()
    } else if (state.recipient == null || state.enableMoreButton) {
        // Only a recorded denial (false) disables the button, so the first tap can still start the
        // permission request.
        OutlinedButton(
            enabled = state.isContactPermissionGranted != false,
            onClick = { onEventChanged(Event.FetchContacts) },
        ) {
            Text(stringResource(R.string.axs_tickets_transfer_mode_recipient_details_from_contacts))
        }
    }
    // Continue turns the previewed match into the recipient through FillFromRecipient, which also
    // clears the preview.
    if (state.searchedRecipient != null && state.recipient == null) {
        TextButton(onClick = { onEventChanged(Event.FillFromRecipient(state.searchedRecipient)) }) {
            Text(stringResource(R.string.axs_tickets_transfer_btn_continue))
        }
    }
}

@Composable
private fun RecipientLines(recipient: Recipient) {
    Text(text = recipient.fullName, style = MaterialTheme.typography.bodyLarge)
    // Empty details are skipped: the email shows only when it is not blank, and the phone and
    // wallet only when present.
    if (recipient.email.isNotBlank()) Text(text = recipient.email)
    recipient.phone?.let { Text(text = it.fullNumber) }
    recipient.walletAddress?.let { Text(text = it) }
}

/** What will be sent and to whom. */
@Composable
private fun Review(state: State) {
    Text(
        text = stringResource(R.string.axs_tickets_transfer_mode_review_tickets),
        style = MaterialTheme.typography.titleMedium,
    )
    // Products with a zero count are left out, and with no order the list is empty.
    state.order?.tickets.orEmpty().forEach { ticket ->
        val count = state.selectedTickets[ticket.key] ?: 0
        // Each line shows the product key, or the order id when the key is blank, followed by the
        // count, for example "P1 x2".
        if (count > 0) Text(text = ticket.key.ifBlank { state.order?.uniqueOrderId.orEmpty() } + " x" + count)
    }
    Text(
        text = stringResource(R.string.axs_tickets_transfer_mode_review_recipient),
        style = MaterialTheme.typography.titleMedium,
    )
    state.recipient?.let { RecipientLines(it) }
}

/**
 * Acts on the view model's effects: opens the contact picker or a modal, goes to the success
 * screen or back, and shows failures on the banner.
 */
@Composable
internal fun Effect(
    effect: Flow<TransferTicketsContract.Effect>,
    state: StateFlow<State>,
    messageBannerState: AxsBannerState,
    onPickContact: () -> Unit,
    onShowModal: (Modal) -> Unit,
) {
    // Navigation in this collector uses the local controller, not the parent one that UI puts into
    // events.
    val navController = LocalNavController.current
    val context = LocalContext.current
    // rememberUpdatedState lets the long-running collector call the latest callbacks without
    // restarting when the caller passes new lambdas.
    val pickContact by rememberUpdatedState(onPickContact)
    val showModal by rememberUpdatedState(onShowModal)

    // The effect is keyed on the flow only, so collection restarts only when a different effect
    // flow is passed.
    LaunchedEffect(effect) {
        // NavigateNext only clears the banner; the step itself changes through the state's mode
        // stack.
        effect.collect { received ->
            when (received) {
                is TransferTicketsContract.Effect.NavigateNext -> messageBannerState.dismiss()
                is TransferTicketsContract.Effect.NavigateTo -> when (val route = received.route) {
                    Route.Contacts -> pickContact()
                    Route.NewRecipient -> showModal(Modal.NewRecipient)
                    is Route.Success -> navController.navigate(AXSSdk.getTickets().navigation.transfer.success, route.args)
                }
                // NavigateBack and Dismiss both go up, but only Dismiss passes allowActivityFinish
                // = true.
                TransferTicketsContract.Effect.NavigateBack -> navController.navigateUp()
                TransferTicketsContract.Effect.Dismiss -> navController.navigateUp(allowActivityFinish = true)
                // Each banner is shown in a separate child coroutine of the LaunchedEffect, so the
                // collector moves on to the next effect without waiting. This warning is
                // Persistent, unlike the auto-dismissed errors below.
                TransferTicketsContract.Effect.NotAvailableTicket -> launch {
                    messageBannerState.show(
                        AxsBannerData.Persistent(
                            BannerColorType.Warning,
                            context.getString(R.string.axs_tickets_order_details_alert_transfer_blocked),
                        )
                    )
                }
                is TransferTicketsContract.Effect.Error -> {
                    // The when is exhaustive over the Error cases. Network and request failures
                    // share one generic message, and a 409 answer reaches the screen as
                    // EmailTaken.
                    val message = when (received) {
                        TransferTicketsContract.Effect.Error.InvalidEmail -> R.string.axs_tickets_transfer_mode_error_email_format
                        TransferTicketsContract.Effect.Error.EmailTaken -> R.string.axs_tickets_transfer_error_incorrect_contact
                        TransferTicketsContract.Effect.Error.NetworkError,
                        TransferTicketsContract.Effect.Error.RequestFailed -> R.string.axs_tickets_transfer_fail
                    }
                    launch {
                        messageBannerState.show(AxsBannerData.AutoDismissable(BannerColorType.Error, context.getString(message)))
                    }
                }
            }
        }
    }
}

/** The modal on top of the transfer screen: the new recipient form or a conversion alert. */
@Composable
internal fun Modal(
    modal: Modal,
    state: StateFlow<State>,
    onEventChanged: (Event) -> Unit,
    onCancel: () -> Unit,
    navController: AxsNavHostController,
) {
    // Confirming the form first fills the recipient and then closes the modal. The alert's
    // continue closes the modal first and then sends Next with the parent controller, so the flow
    // moves past the alert.
    when (modal) {
        Modal.NewRecipient -> NewRecipientForm(
            initial = state.value.recipient,
            onConfirm = { recipient ->
                onEventChanged(Event.FillFromRecipient(recipient))
                onCancel()
            },
            onCancel = onCancel,
        )
        is Modal.ConversionAlert -> conversionAlert(
            type = modal.type,
            onContinue = {
                onCancel()
                onEventChanged(Event.Next(navController.parentController))
            },
            onCancel = onCancel,
            onDismiss = onCancel,
        )
    }
}

@Composable
private fun NewRecipientForm(initial: Recipient?, onConfirm: (Recipient) -> Unit, onCancel: () -> Unit) {
    // The fields start from the current recipient, so reopening the form shows it for editing.
    // Because remember has no keys, a later change to initial does not reset what was typed.
    var firstName by remember { mutableStateOf(initial?.firstName.orEmpty()) }
    var lastName by remember { mutableStateOf(initial?.lastName.orEmpty()) }
    var email by remember { mutableStateOf(initial?.email.orEmpty()) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(R.string.axs_tickets_transfer_mode_text_recipient_add_new),
            style = MaterialTheme.typography.titleLarge,
        )
        OutlinedTextField(
            value = firstName,
            onValueChange = { firstName = it },
            label = { Text(stringResource(R.string.axs_tickets_transfer_mode_recipient_first_name)) },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = lastName,
            onValueChange = { lastName = it },
            label = { Text(stringResource(R.string.axs_tickets_transfer_mode_recipient_last_name)) },
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { Text(stringResource(R.string.axs_tickets_transfer_mode_recipient_email)) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            OutlinedButton(modifier = Modifier.weight(1f), onClick = onCancel) {
                Text(stringResource(R.string.axs_tickets_transfer_btn_back))
            }
            // Confirm needs a first name and an email, but the last name may be blank. Values are
            // trimmed here; the email format is checked later, by the view model on Next.
            Button(
                modifier = Modifier.weight(1f),
                enabled = firstName.isNotBlank() && email.isNotBlank(),
                onClick = { onConfirm(Recipient(firstName.trim(), lastName.trim(), email.trim())) },
            ) {
                Text(stringResource(R.string.axs_tickets_transfer_btn_continue))
            }
        }
    }
}

/**
 * Picks a contact while [isVisible]: asks for the contacts permission first when it is not
 * granted, reports the answer ([onContactPermission]) and the picked contact ([onContactFilled]),
 * and hides itself through [onDismiss] when done.
 */
@Composable
internal fun ContactPicker(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    onContactFilled: (Uri) -> Unit,
    onContactPermission: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The picker returns null when the user backs out. Either way onDismiss runs, so isVisible can
    // go back to false and a later request can start again.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) onContactFilled(uri)
        onDismiss()
    }
    // A denial calls onDismiss without opening the picker, while a grant launches the picker at
    // once.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onContactPermission(granted)
        if (granted) picker.launch(null) else onDismiss()
    }
    // Keyed on isVisible, this runs each time the picker becomes visible. The caller must set it
    // back to false through onDismiss before another launch can happen.
    LaunchedEffect(isVisible) {
        if (!isVisible) return@LaunchedEffect
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) ==
            PackageManager.PERMISSION_GRANTED
        if (granted) {
            // An existing grant is reported as true as well, so the state learns it even when no
            // dialog was shown.
            onContactPermission(true)
            picker.launch(null)
        } else {
            permission.launch(Manifest.permission.READ_CONTACTS)
        }
    }
}

/** Takes the system back press while [enabled]. */
@Composable
internal fun HandleBackButton(enabled: Boolean, onBack: () -> Unit) {
    // While enabled is false, the back press passes to other handlers.
    BackHandler(enabled = enabled, onBack = onBack)
}
