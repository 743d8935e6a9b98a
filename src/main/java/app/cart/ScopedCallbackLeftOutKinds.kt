// Kinds of ScopedCallback moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.cart
import N.g0_2
import android.webkit.WebView
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.managers.AXSCheckPlusIdStatusResponse
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.events.ui.shared.AxsVenueCardKt
import com.belrelia.sdk.tickets.AXSTicketsKt
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt
import com.google.android.gms.maps.model.LatLng

private fun ScopedCallback.leftOutKinds(kind: Int): Any? = when (kind) {
            6 -> {
                (target as b4.h_2).e = null
                Unit
            }
            11 -> AuthStateManager.f(target as AXSCheckPlusIdStatusResponse, p1 as AXSAuthResponse)
            12 -> AuthStateManager.i(target as AXSAuthRequirement, p1 as List<Nothing>)
            13 -> AuthStateManager.h(target as AXSAccessToken, p1 as AXSAuthResponse)
            14 -> PlusIdSignInScreen.a(target as PlusIdSignInViewModel, p1 as WebView)
            17 -> AxsVenueCardKt.b(target as LatLng, p1 as fe.h_2)
            26 -> {
                val index = p1 as Int
                AXSTicketsKt.i(target as Xi.b_2, index)
            }
            27 -> PersonalizeListingModeKt.d(target as Double, p1 as W0.w_2)
            28 -> PersonalizeListingModeKt.r(target as v0.h_2, p1 as g0_2)
    else -> null
}
