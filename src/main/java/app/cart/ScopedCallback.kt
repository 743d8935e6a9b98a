/*
 * Dispatches on a fixed kind number so one function type can stand in for many unrelated
 * callbacks; each branch casts the stored target and the argument p1 to the types it needs and
 * returns Unit or a computed value. Some kinds run UI side effects, others forward p1 to a parser,
 * manager or listener held in target. Kinds without a branch, such as 6, 11 to 14 and 17, fall to
 * the last branch, and a wrong pairing of kind and types fails with ClassCastException.
 */
package app.cart

import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.Cart as v_2
import com.shopify.buy3.Storefront.Mutation as y0_2
import com.shopify.buy3.Storefront.CartCreatePayload as z_2
import androidx.compose.ui.platform.SoftwareKeyboardController as V0_2
import androidx.compose.material3.ColorScheme as F_2
import app.feed.ui.FeedViewModel
import android.content.res.ColorStateList
import android.graphics.Point
import checkout.CartResultHandler
import com.synotec.source.databinding.FragmentInboxDetailBinding
import com.synotec.source.feature.startup.AppStartPermissionsRequestFragment
import com.belrelia.sdk.account.AXSAccount
import com.belrelia.sdk.auth.managers.FlashAccountsManager
import com.belrelia.sdk.account.cache.CacheManager
import com.belrelia.sdk.api.ApiDelegate
import com.belrelia.sdk.events.managers.OfferManager
import com.belrelia.sdk.events.managers.RecentlyViewedContentManager
import com.belrelia.sdk.form1099.api.Form1099Api
import com.belrelia.sdk.form1099.api.Get1099StatusResponse
import com.belrelia.sdk.location.api.LocationsResponse
import com.belrelia.sdk.location.api.SearchLocationsApi
import com.belrelia.sdk.location.models.LocationSearchHistoryItem
import com.belrelia.sdk.login.api.GetJwtResponse
import com.belrelia.sdk.login.api.LoginApi
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.network.AXSResponse
import com.belrelia.sdk.notifications.api.unified.NotificationsUnifiedApi
import com.belrelia.sdk.regions.api.CountriesData
import com.belrelia.sdk.regions.api.LocalesApi
import com.belrelia.sdk.shared.models.AXSEvent
import com.belrelia.sdk.shared.models.AXSLocation
import com.belrelia.sdk.ui.base.integration.AXSSdkIntegrationActivity
import com.belrelia.sdk.ui.theme.axsTypography
import crowdconnected.CrowdConnectedLauncher
import androidx.compose.runtime.MutableFloatState as d0_2
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import inbox.InboxButtonStyle
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient

/**
 * kind and target are fixed at construction, so each instance serves one branch.
 */
class ScopedCallback(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                // Gives null for missing mutation data and also when cartCreate or its cart is
                // absent, so the handler may receive null.
                fun getCart(event: y0_2?): v_2? =
                    when (event) {
                        null -> null
                        else -> (event.get("cartCreate") as z_2?)?.get("cart") as v_2?
                    }

                val event = (p1 as GraphResponse<*>).data as y0_2?
                (target as CartResultHandler).invoke(getCart(event))
                Unit
            }
            1 -> {
                val point = target as Point
                // Point(10, 20) becomes IntOffset(10, 20).
                IntOffset(point.x, point.y)
            }
            2 -> {
                // A null controller is tolerated: nothing is hidden, but Unit is still returned.
                val controller = target as V0_2?
                if (controller != null) {
                    controller.hide()
                }
                Unit
            }
            // A height of 500 sets the state to -100f, replacing the previous value rather than
            // adding to it.
            3 -> {
                // Moves by a fifth of the height packed into the low 32 bits.
                val delta = -(p1 as IntSize).height * 0.2f
                (target as d0_2).floatValue = delta
                Unit
            }
            // Only drops the view model's reference to its job; nothing is cancelled here.
            4 -> {
                (target as FeedViewModel).refreshJob = null
                Unit
            }
            5 -> {
                val granted = p1 as Boolean
                val fragment = target as AppStartPermissionsRequestFragment
                if (granted) {
                    CrowdConnectedLauncher.start(fragment.featureLocator)
                } else {
                    timber.log.Timber.Forest.d("Location permission not granted, not able to start Crowd Connected")
                }
                // The fragment is dismissed whether or not permission was granted;
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after state
                // is saved.
                fragment.dismissAllowingStateLoss()
                Unit
            }
            7 -> {
                val style = p1 as InboxButtonStyle
                val button = (target as FragmentInboxDetailBinding).actionButton
                val text = style.text
                // A null or blank text keeps the current label, but both colours are always
                // applied.
                if (text != null && !text.isBlank()) {
                    button.text = style.text
                }
                button.setTextColor(style.textColor)
                button.backgroundTintList = ColorStateList.valueOf(style.backgroundColor)
                Unit
            }
            8 -> (target as AXSAccount).get<FlashAccountsManager>().reloadFlashAccounts().execute(null)
            9 -> (target as CacheManager).readHomeLocation(p1 as String)
            // With no interceptor configured, let is skipped and null is returned.
            10 -> (target as ApiDelegate).logRocketInterceptor?.let { (p1 as OkHttpClient.Builder).addInterceptor(it) }
            15 -> (p1 as OfferManager).getOffers(target as AXSEvent, null)
            16 -> (target as RecentlyViewedContentManager).storeEventAsViewed(p1 as AXSEvent)
            18 -> (target as Form1099Api).jsonParser.parseJson(p1 as InputStream, Get1099StatusResponse::class)
            19 -> (target as SearchLocationsApi).parser.parseJson(p1 as InputStream, LocationsResponse::class)
            // History entries match the target location by label equality only.
            20 -> (p1 as LocationSearchHistoryItem).location.label == (target as AXSLocation).label
            21 -> (target as LoginApi).parser.parseJson(p1 as InputStream, GetJwtResponse::class).token
            // Success values go to onSuccess and failure throwables to onFailure.
            22 -> (p1 as Result<Any?>).fold((target as AXSPendingResult.Listener<Any?>)::onSuccess, target::onFailure)
            // p1 is ignored; null data throws IOException.
            23 -> (target as AXSResponse<*, *>).data ?: throw IOException("No data")
            24 -> (target as NotificationsUnifiedApi).readNotifications(p1 as InputStream)
            25 -> (target as LocalesApi).jsonParser.parseJson(p1 as InputStream, CountriesData::class)
            else -> (target as AXSSdkIntegrationActivity).customizeTypography(axsTypography(p1 as F_2))
        }
    }
}
