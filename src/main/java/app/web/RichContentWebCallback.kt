package app.web

import android.view.ViewGroup
import android.webkit.WebView
import app.menu.RichContentPageItem
import app.selleza.SfmcManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/**
 * One callback class shared by several callers, told apart by [kind]; [a], [b] and [c] are the
 * values the caller hands over. As the push SDK's ready listener (kind 14) [a] is the profile id,
 * [b] the SfmcManager and [c] where the id came from.
 */
class RichContentWebCallback(
    val a: Any?,
    val b: Any?,
    val c: Any?,
    val kind: Int,
) : SFMCSdkReadyListener, (WebView) -> Unit {
    override fun ready(sdk: SFMCSdk) {
        val manager = b as SfmcManager
        sdk.getIdentity().setProfileId(a as String)
        // The source is kept beside the SDK's settings, where the SDK status screen reads it.
        manager.preferences.edit().putString("pid_source", c as String?).apply()
    }

    /**
     * As a rich content row's page-loaded listener (kind 0) [a] is the RichContentPageItem, [b]
     * its holder and [c] the web view: a row with no height of its own is measured again to the
     * loaded page's height.
     */
    override fun invoke(view: WebView) {
        val item = a as RichContentPageItem
        val webView = c as WebView
        if (item.height == null) {
            webView.layoutParams?.let { it.height = ViewGroup.LayoutParams.WRAP_CONTENT }
            webView.requestLayout()
        }
    }
}
