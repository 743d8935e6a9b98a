/*
 * Adapts a one-argument callback so that each call passes a fixed string and the argument to one
 * handler, chosen by the integer kind. The argument is cast to the type that handler takes, so an
 * argument of the wrong type throws ClassCastException only at call time. Kind 0 and the fallback
 * branch return Unit, and every other kind returns the handler's own result.
 */
package app.ui.wrappers

import W0.u_2
import W0.w_2

import android.webkit.WebView

import androidx.core.app.C_2

import app.web.PreconditionChecks

import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInAction
import com.belrelia.sdk.events.ui.shared.applyEventTags
import com.belrelia.sdk.models.Country
import com.belrelia.sdk.source.LocalCountriesSource
import com.belrelia.sdk.tickets.notifications.schedulers.SdkDayOfEventNotificationScheduler
import com.belrelia.sdk.tickets.ui.order.sell.modes.applyListingDetails
import com.belrelia.sdk.ui.utils.input.InputRequirements
import com.belrelia.sdk.ui.utils.input.InputValidators
import com.belrelia.sdk.ui.widgets.applyAlert
import com.belrelia.sdk.ui.widgets.applyControl
import com.belrelia.sdk.ui.widgets.applyControlState
import com.belrelia.sdk.ui.widgets.custom.applyDatePicker
import com.belrelia.sdk.ui.widgets.custom.applyDatePickerRange
import com.belrelia.sdk.ui.widgets.custom.applySearchBar

/** Callback adapter that hands [value] together with the argument to the handler selected by [kind]. */
class ArgumentFunction(val value: String, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // Kinds 0 through 13 each have their own branch, and any other kind, including negatives,
        // falls to the else branch, which casts the argument to WebView.
        when (kind) {
            0 -> {
                // Kind 0 makes two calls on the same receiver, first with the string and then with
                // the constant 5, in that order.
                val receiver = p1 as w_2
                u_2.g(value, receiver)
                u_2.i(receiver, 5)
                return Unit
            }
            1 -> return LocalCountriesSource.matchesCountry(value, p1 as Country)
            2 -> return PlusIdSignInAction.invokeWith(value, p1 as PlusIdSignInAction)
            3 -> return applyEventTags(value, p1 as w_2)
            4 -> return SdkDayOfEventNotificationScheduler.applyBigTextStyle(value, p1 as C_2)
            5 -> return applyListingDetails(value, p1 as w_2)
            // Kinds 6 and 7 expect a String argument rather than a UI object, and return whatever
            // the requirement or pattern check yields.
            6 -> return InputRequirements.requirementFor(value, p1 as String)
            7 -> return InputValidators.matchesPattern(value, p1 as String)
            8 -> return applyAlert(value, p1 as w_2)
            9 -> return applyControl(value, p1 as w_2)
            10 -> return applyControlState(value, p1 as w_2)
            11 -> return applyDatePicker(value, p1 as w_2)
            12 -> return applyDatePickerRange(value, p1 as w_2)
            13 -> return applySearchBar(value, p1 as w_2)
            else -> { PreconditionChecks.checkWebView(p1 as WebView, value); return Unit }
        }
    }
}
