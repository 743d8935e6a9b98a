// Kinds of DispatchFunction moved aside, text unchanged: nothing in the tree constructs these kinds, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.ui.wrappers

import app.di.DiEvent
import app.di.DiEventEmpty
import app.di.DiEventForward
import app.di.DiEventNone
import app.di.DiEventOther
import app.events.UiEvent
import app.map.model.MapToggle
import app.quantity.QuantityChange
import app.query.QueryEvent
import app.text.TextEvent
import com.belrelia.sdk.shared.models.AXSOfferListing
import com.belrelia.sdk.shared.models.AXSOrder
import com.belrelia.sdk.shared.models.AXSTransferRecipient
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardContract
import com.belrelia.sdk.tickets.ui.order.sell.modes.AddCardMode
import com.belrelia.sdk.tickets.ui.order.sell.modes.ListingDetailsModal
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingMode
import com.belrelia.sdk.tickets.ui.order.sell.modes.ReviewListingMode
import com.belrelia.sdk.tickets.ui.order.sell.modes.SelectSeatsMode
import com.belrelia.sdk.tickets.ui.order.sell.modes.onTextChanged
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsContract
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.changeNewRecipient
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendEmailError
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendEmailFocus
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendEmailInput
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendEmailSubmit
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendEmailValidate
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.sendRecipientSelected
import com.belrelia.sdk.ui.navigation.AxsNavHostController
import com.belrelia.sdk.ui.navigation.NavDirections

/**
 * Each kind turns v1 into an event or a call for delegate, then returns either Unit or the called
 * function's result. A v1 of the wrong type throws ClassCastException at its cast. Kinds 3 and 5,
 * and every number outside 0 to 22, go to the last branch, which needs v1 to be an Int.
 */
private fun DispatchFunction.leftOutKinds(kind: Int, delegate: ((Any?) -> Any?)?, v1: Any?): Any {
        when (kind) {
            0 -> {
                val arg = v1 as DiEvent
                // Only a DiEventForward reaches delegate, and it does so through a safe call, so
                // kind 0 is the one kind that works with a null delegate. DiEventNone,
                // DiEventEmpty and DiEventOther are dropped.
                when (arg) {
                    is DiEventNone, is DiEventEmpty -> {}
                    is DiEventForward -> delegate?.invoke(arg)
                    is DiEventOther -> {}
                }
                return Unit
            }
            // Kinds 1, 2, 4 and 6 wrap v1 in their own event type and hand it to delegate. Here
            // and in every kind after 0, delegate!! throws NullPointerException when no delegate
            // was given.
            1 -> { delegate!!.invoke(TextEvent(v1 as String)); return Unit }
            2 -> { delegate!!.invoke(QueryEvent(v1 as String)); return Unit }
            4 -> { delegate!!.invoke(MapToggle(v1 as Boolean)); return Unit }
            6 -> { delegate!!.invoke(QuantityChange(v1 as Boolean)); return Unit }
            // From kind 7 to 22 the result is the helper's own, not Unit. The helpers do not agree
            // on argument order: some take delegate first and others take v1 first, so a change
            // must keep each call's order.
            7 -> return AddCardMode.sendCardDataChange(delegate!!, v1 as AddCreditCardContract.Event)
            8 -> return PersonalizeListingMode.sendListingChange(delegate!!, v1 as AXSOfferListing)
            9 -> return PersonalizeListingMode.sendShowModal(delegate!!, v1 as ListingDetailsModal)
            10 -> return onTextChanged(v1 as String, delegate!!)
            11 -> return ReviewListingMode.sendNotes(v1 as String, delegate!!)
            12 -> return ReviewListingMode.sendPrice(v1 as String, delegate!!)
            13 -> return ReviewListingMode.sendAcceptance(delegate!!, v1 as Boolean)
            14 -> return SelectSeatsMode.selectOrder(delegate!!, v1 as AXSOrder)
            // Kind 15 expects v1 to be a TransferTicketsContract.ChangeNewRecipientEvent already,
            // not a string as in kinds 16 to 19 and 21.
            15 -> return changeNewRecipient(
                delegate!!,
                v1 as TransferTicketsContract.ChangeNewRecipientEvent
            )
            // Kinds 16 to 19 and 21 each pass the raw string to a different email-step function,
            // while kind 20 passes the chosen recipient instead.
            16 -> return sendEmailInput(v1 as String, delegate!!)
            17 -> return sendEmailError(v1 as String, delegate!!)
            18 -> return sendEmailFocus(v1 as String, delegate!!)
            19 -> return sendEmailValidate(v1 as String, delegate!!)
            20 -> return sendRecipientSelected(delegate!!, v1 as AXSTransferRecipient)
            21 -> return sendEmailSubmit(v1 as String, delegate!!)
            // Kind 22 casts v1 to AxsNavHostController and passes it to NavDirections together
            // with delegate.
            22 -> return NavDirections.invokeOnController(delegate!!, v1 as AxsNavHostController)
            else -> { delegate!!.invoke(UiEvent(v1 as Int)); return Unit }
        }
        return Unit
}
