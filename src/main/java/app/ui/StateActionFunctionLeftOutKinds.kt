// Kinds of StateActionFunction moved aside, text unchanged: nothing in the tree constructs these kinds, and
// the classes or members they call exist nowhere in it (or are a library's own internals).
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.ui

import androidx.compose.runtime.MutableState
import W0.w_2
import android.webkit.WebView
import ui.compose.screens.LoadState
import app.ui.theme.Dimensions
import com.belrelia.sdk.account.ui.landing.AccountScreenKt
import com.belrelia.sdk.account.ui.landing.sections.SettingsKt
import com.belrelia.sdk.auth.models.AXSUserProfile
import com.belrelia.sdk.events.ui.shared.AxsFallbackImageKt
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.email.AddEmailRecipientModeKt
import com.belrelia.sdk.ui.widgets.custom.AxsWebViewKt
import com.belrelia.sdk.ui.widgets.custom.SearchBarKt
import e1.z_2
import v0.v_2

/**
 * Each kind reads value as one fixed type and then either writes state itself or hands state and
 * value to a function elsewhere. A value of any other type makes the cast throw
 * ClassCastException.
 */
private fun StateActionFunction.leftOutKinds(state: MutableState<Any?>, kind: Int, value: Any?): Any? {
        when (kind) {
            0 -> {
                // The callback kept in state gets true for any result that is not an n3.f_2, and
                // false for one that is.
                val result = value as n3.i_2
                (state.value as (Boolean) -> Unit).invoke(!(result is n3.f_2))
                return Unit
            }
            1 -> {
                val result = value as n3.i_2
                // Only an n3.f_2 result changes state, setting it to true. Any other result leaves
                // the earlier value in place, so this kind never sets state back to false.
                if (result is n3.f_2) {
                    state.value = true
                }
                return Unit
            }
            2 -> {
                // A true value becomes LoadState.Loaded and a false one becomes LoadState.Error.
                state.value = if (value as Boolean) LoadState.Loaded else LoadState.Error
                return Unit
            }
            3 -> {
                val packed = (value as n1.j_2).a
                // A new n1.j_2 is built from the same packed field and stored, so state ends up
                // holding a different instance from the one passed in.
                state.value = n1.j_2(packed)
                return Unit
            }
            // Kinds 5 to 12 return whatever the named function returns for state and the cast
            // value, not Unit.
            5 -> return AccountScreenKt.n(state, value as AXSUserProfile)
            6 -> return SettingsKt.c(state, value as w_2)
            7 -> return AxsFallbackImageKt.b(state, value as D3.g_2)
            8 -> return PersonalizeListingModeKt.h(state, value as v_2)
            9 -> return AddEmailRecipientModeKt.c(state, value as v_2)
            10 -> return AxsWebViewKt.i(state, value as WebView)
            11 -> return SearchBarKt.g(state, value as z_2)
            12 -> return SearchBarKt.b(state, value as z_2)
            else -> {
                // Kind 4, and any kind above 12 or below 0, lands here and stores value as a
                // Boolean.
                val flag = value as Boolean
                val padding = Dimensions.screenPadding
                state.value = flag
                return Unit
            }
        }
}
