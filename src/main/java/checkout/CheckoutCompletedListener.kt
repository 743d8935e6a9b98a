/*
 * Turns the checkout sheet's three outcomes into CheckoutOutcome values for the checkout view
 * model: completion also logs the order id and shows it in a toast, failure reports the error
 * description, and cancellation only forwards.
 */
package checkout

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.cart.CheckoutOutcome
import com.shopify.checkoutsheetkit.CheckoutCompletedEvent
import com.shopify.checkoutsheetkit.CheckoutException
import com.shopify.checkoutsheetkit.DefaultCheckoutEventProcessor
import com.synotec.amp.R
import com.synotec.source.merch.ui.checkout.CheckoutFragment
import logging.ErrorReporter

/** Hands what the checkout sheet reports to the checkout screen's view model. */
class CheckoutCompletedListener(
    private val fragment: CheckoutFragment,
    private val activity: FragmentActivity,
) : DefaultCheckoutEventProcessor(activity) {

    override fun onCheckoutCompleted(checkoutCompletedEvent: CheckoutCompletedEvent) {
        val orderId = checkoutCompletedEvent.orderDetails.id
        ErrorReporter.log("Checkout completed: $orderId")
        // The string resource takes the order id as its format argument.
        Toast.makeText(activity, activity.getString(R.string.merch_checkout_completed, orderId), Toast.LENGTH_LONG).show()
        fragment.viewModel.onCheckoutOutcome(CheckoutOutcome.Completed)
    }

    override fun onCheckoutFailed(error: CheckoutException) {
        ErrorReporter.report("Checkout failed: ${error.errorDescription}")
        fragment.viewModel.onCheckoutOutcome(CheckoutOutcome.Failed)
    }

    /**
     * Cancelling is not treated as an error, so nothing is logged or reported.
     */
    override fun onCheckoutCanceled() {
        fragment.viewModel.onCheckoutOutcome(CheckoutOutcome.Canceled)
    }
}
