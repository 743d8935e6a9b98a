// Kinds of LambdaAdapter moved aside, text unchanged: nothing in the tree constructs these kinds, and the classes or members they call exist nowhere in it (or are a library's own internals)
// Listed in build/left-out.txt: this file is not compiled (see the README, Left out).
package app.data
import android.webkit.CookieManager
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
import java.io.InputStream

private fun LambdaAdapter.leftOutKinds(kind: Int, p1: Any?): Any? = when (kind) {
        8 -> {
            (p1 as si.i_2).c = true
            Unit
        }
        9 -> AccountAnalytics.describeLocation(p1 as AXSLocation)
        10 -> IdentityApi.readStream(p1 as InputStream)
        14 -> JwtTokenDeserializer.deserializeElement(p1 as com.google.gson.i_2)
        15 -> (p1 as Kh.k_2).iterator()
        20 -> TitleUtils.fromText(p1 as String, null)
        21 -> EnableBiometricsToggleKt.configureToggle(p1 as W0.w_2)
        22 -> WebkitCookieProvider.useCookieManager(p1 as CookieManager)
        23 -> Zi.a_2.a(p1 as Bg.d_2)
        24 -> (p1 as OptionItem).value
        25 -> EventsAnalytics.convertEntry(p1 as hg.k_2)
        26 -> TitleUtils.fromTitle((p1 as TitledItem).title)
        27 -> (p1 as LinkEntry).value
        28 -> p1 as? Uh.x_2
    else -> null
}
