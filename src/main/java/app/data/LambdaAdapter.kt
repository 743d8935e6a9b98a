package app.data

import android.webkit.CookieManager
import androidx.datastore.preferences.core.emptyPreferences
import app.content.TitledItem
import app.links.LinkEntry
import app.options.OptionItem
import app.util.title.TitleUtils
import com.belrelia.sdk.account.analytics.AccountAnalytics
import com.belrelia.sdk.auth.api.identity.IdentityApi
import com.belrelia.sdk.auth.api.token.JwtTokenDeserializer
import com.belrelia.sdk.auth.legacy.ui.shared.EnableBiometricsToggleKt
import com.belrelia.sdk.auth.providers.cookies.WebkitCookieProvider
import com.belrelia.sdk.events.analytics.EventsAnalytics
import com.belrelia.sdk.shared.models.AXSLocation
import com.google.android.material.chip.Chip
import java.io.InputStream

/**
 * kind picks the conversion; an unknown kind falls through to the Chip cast.
 */
class LambdaAdapter(private val kind: Int) : (Any?) -> Any? {
    /**
     * Wrong input types throw ClassCastException, except kind 28, which yields null.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // The !! throws when the lookup returns null.
        0, 2 -> (p1 as Je.a_2).d(0)!!
        1, 3 -> (p1 as Je.a_2).c(0)!!
        // These kinds ignore the input.
        4, 12, 19 -> Unit
        5, 16 -> p1
        6, 7, 18 -> emptyPreferences()
        8 -> {
            (p1 as si.i_2).c = true
            Unit
        }
        9 -> AccountAnalytics.describeLocation(p1 as AXSLocation)
        10 -> IdentityApi.readStream(p1 as InputStream)
        11, 13 -> p1.hashCode()
        14 -> JwtTokenDeserializer.deserializeElement(p1 as com.google.gson.i_2)
        15 -> (p1 as Kh.k_2).iterator()
        17 -> p1 == null
        20 -> TitleUtils.fromText(p1 as String, null)
        21 -> EnableBiometricsToggleKt.configureToggle(p1 as W0.w_2)
        22 -> WebkitCookieProvider.useCookieManager(p1 as CookieManager)
        23 -> Zi.a_2.a(p1 as Bg.d_2)
        24 -> (p1 as OptionItem).value
        25 -> EventsAnalytics.convertEntry(p1 as hg.k_2)
        26 -> TitleUtils.fromTitle((p1 as TitledItem).title)
        27 -> (p1 as LinkEntry).value
        28 -> p1 as? Uh.x_2
        else -> p1 as Chip
    }
}
