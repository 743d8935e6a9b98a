/*
 * Renders the ticket transfer flow from the view model's state and forwards user actions to it as
 * events. Effects from the view model become local UI changes: opening the contact picker, or
 * pushing a modal onto activeModals, a stack whose last element is the one shown. Back presses pop
 * that stack while it has entries and otherwise send PreviousMode. The contact picker's results go
 * back to the view model as FillFromContact and SetContactPermissionState events.
 */
package com.belrelia.sdk.tickets.ui.order.transfer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract.Event
import com.belrelia.sdk.ui.navigation.AxsScreen
import com.belrelia.sdk.ui.navigation.LocalNavController
import com.belrelia.sdk.ui.providers.LocalBottomSheet
import com.belrelia.sdk.ui.widgets.custom.rememberBannerState

internal object TransferTicketsScreen : AxsScreen<TransferTicketsViewModel> {
    @Composable
    override fun Show(model: TransferTicketsViewModel) {
        // Picker visibility and the modal stack live in remembered composition state rather than
        // in the view model, so effects only switch them on here.
        val isContactPickerVisible = remember { mutableStateOf(false) }
        val activeModals = remember { mutableStateListOf<Modal>() }
        val messageBannerState = rememberBannerState()

        UI(
            state = model.state,
            onEventChanged = model::setEvent,
            messageBannerState = messageBannerState,
        )

        Effect(
            effect = model.effect,
            state = model.state,
            messageBannerState = messageBannerState,
            onPickContact = {
                isContactPickerVisible.value = true
            },
            onShowModal = { modal ->
                activeModals.add(modal)
            },
        )

        // Back steps to the previous mode only while no bottom sheet is visible and the modal
        // stack is empty.
        HandleBackButton(enabled = !LocalBottomSheet.current.isVisible() && activeModals.isEmpty()) {
            model.setEvent(Event.PreviousMode)
        }

        // Its condition is the opposite of the modal part of the first handler's condition, so one
        // press never both pops a modal and steps back a mode.
        HandleBackButton(enabled = activeModals.isNotEmpty()) {
            activeModals.removeAt(activeModals.lastIndex)
        }

        // The exit animation still composes the content after the list empties; the modal is
        // gone by then.
        AnimatedVisibility(visible = activeModals.isNotEmpty()) {
            val modal = activeModals.lastOrNull() ?: return@AnimatedVisibility

            // Only the top modal is drawn; cancelling it pops it and reveals the modal beneath, if
            // there is one.
            Modal(
                modal = modal,
                state = model.state,
                onEventChanged = model::setEvent,
                onCancel = {
                    activeModals.removeAt(activeModals.lastIndex)
                },
                navController = LocalNavController.current,
            )
        }

        ContactPicker(
            isVisible = isContactPickerVisible.value,
            onDismiss = {
                isContactPickerVisible.value = false
            },
            onContactFilled = { contact ->
                model.setEvent(Event.FillFromContact(contact))
            },
            onContactPermission = { granted ->
                model.setEvent(Event.SetContactPermissionState(granted))
            },
        )
    }
}
