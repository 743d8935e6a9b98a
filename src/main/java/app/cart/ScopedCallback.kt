package app.cart

import Fe.v_2
import Fe.y0_2
import Fe.z_2
import N.g0_2
import Q0.V0_2
import Q0.q0_2
import T.F_2
import a8.l
import android.content.res.ColorStateList
import android.graphics.Point
import android.webkit.WebView
import checkout.CartResultHandler
import com.synotec.source.databinding.FragmentInboxDetailBinding
import com.synotec.source.feature.startup.AppStartPermissionsRequestFragment
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.api.ApiHelper
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthRequirement
import com.belrelia.sdk.auth.legacy.api.auth.AXSAuthResponse
import com.belrelia.sdk.auth.legacy.managers.AXSCheckPlusIdStatusResponse
import com.belrelia.sdk.auth.legacy.state.AuthStateManager
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInScreen
import com.belrelia.sdk.auth.legacy.ui.login.social.plusid.PlusIdSignInViewModel
import com.belrelia.sdk.auth.models.AXSAccessToken
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.events.ui.shared.AxsVenueCardKt
import com.belrelia.sdk.form1099.api.Form1099Api
import com.belrelia.sdk.location.api.SearchLocationsApi
import com.belrelia.sdk.location.managers.LocationSearchHistoryManager
import com.belrelia.sdk.location.models.LocationSearchHistoryItem
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSRequest
import com.belrelia.sdk.network.AXSResponse
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.tickets.AXSTicketsKt
import com.belrelia.sdk.tickets.ui.order.sell.modes.PersonalizeListingModeKt
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.google.android.gms.maps.model.LatLng
import crowdconnected.CrowdConnectedLauncher
import e0.d0_2
import hg.n_2
import inbox.InboxButtonStyle
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * Dispatches on kind to one of many unrelated handlers; target and argument types must match the
 * kind or the casts throw.
 */
class ScopedCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        // Kinds above 28 all fall to the last branch.
        return when (kind) {
            0 -> {
                // A null event or missing cartCreate field yields a null cart.
                fun getCart(event: y0_2?): v_2? =
                    when (event) {
                        null -> null
                        else -> (event.d("cartCreate") as z_2?)?.d("cart") as v_2?
                    }

                val event = (p1 as Fe.g_2).a as y0_2?
                (target as CartResultHandler).invoke(getCart(event))
                Unit
            }
            1 -> {
                val point = target as Point
                n1.h_2(na.m.o(point.x, point.y))
            }
            2 -> {
                val controller = target as V0_2?
                if (controller != null) {
                    (controller as q0_2).a()
                }
                Unit
            }
            3 -> {
                // Moves by a fifth of the height packed into the low 32 bits.
                val delta = -(((p1 as n1.j_2).a and 0xffffffffL).toInt()) * 0.2f
                (target as d0_2).i(delta)
                Unit
            }
            4 -> {
                (target as l).i = null
                Unit
            }
            5 -> {
                val granted = p1 as Boolean
                val fragment = target as AppStartPermissionsRequestFragment
                // Location access decides whether Crowd Connected starts; the fragment is
                // dismissed either way.
                if (granted) {
                    CrowdConnectedLauncher.start(fragment.featureLocator)
                } else {
                    timber.log.Timber.Forest.d("Location permission not granted, not able to start Crowd Connected")
                }
                // Allows state loss so dismissal does not throw after state has been saved.
                fragment.dismissAllowingStateLoss()
                Unit
            }
            6 -> {
                (target as b4.h_2).e = null
                Unit
            }
            7 -> {
                val style = p1 as InboxButtonStyle
                val button = (target as FragmentInboxDetailBinding).actionButton
                val text = style.text
                // A null or blank label keeps the current text, while colours are always applied.
                if (text != null && !text.isBlank()) {
                    button.text = style.text
                }
                button.setTextColor(style.textColor)
                button.backgroundTintList = ColorStateList.valueOf(style.backgroundColor)
                Unit
            }
            // Kinds 8 to 28 forward target and argument unchanged; the result of the call is
            // returned.
            8 -> AXSAccount.a(target as AXSAccount, p1 as n_2)
            9 -> CacheManager.f(target as CacheManager, p1 as String)
            10 -> ApiHelper.b(target as ApiDelegate, p1 as OkHttpClient.Builder)
            11 -> AuthStateManager.f(target as AXSCheckPlusIdStatusResponse, p1 as AXSAuthResponse)
            12 -> AuthStateManager.i(target as AXSAuthRequirement, p1 as List<Nothing>)
            13 -> AuthStateManager.h(target as AXSAccessToken, p1 as AXSAuthResponse)
            14 -> PlusIdSignInScreen.a(target as PlusIdSignInViewModel, p1 as WebView)
            15 -> OfferManager.a(target as AXSEvent, p1 as OfferManager)
            16 -> RecentlyViewedContentManager.e(target as RecentlyViewedContentManager, p1 as AXSEvent)
            17 -> AxsVenueCardKt.b(target as LatLng, p1 as fe.h_2)
            18 -> Form1099Api.a(target as Form1099Api, p1 as InputStream)
            19 -> SearchLocationsApi.a(target as SearchLocationsApi, p1 as InputStream)
            20 -> LocationSearchHistoryManager.b(target as AXSLocation, p1 as LocationSearchHistoryItem)
            21 -> LoginApi.a(target as LoginApi, p1 as InputStream)
            22 -> AXSPendingResult.a(target as AXSPendingResult.Listener, p1 as n_2)
            23 -> AXSRequest.b(target as AXSResponse, p1 as InputStream)
            24 -> NotificationsUnifiedApi.d(target as NotificationsUnifiedApi, p1 as InputStream)
            25 -> LocalesApi.a(target as LocalesApi, p1 as InputStream)
            26 -> {
                val index = p1 as Int
                AXSTicketsKt.i(target as Xi.b_2, index)
            }
            27 -> PersonalizeListingModeKt.d(target as Double, p1 as W0.w_2)
            28 -> PersonalizeListingModeKt.r(target as v0.h_2, p1 as g0_2)
            else -> AXSSdkIntegrationActivity.k(target as AXSSdkIntegrationActivity, p1 as F_2)
        }
    }
}
