package app.web

import android.view.ViewGroup
import android.webkit.WebView
import app.menu.RichContentPageItem
import app.selleza.SfmcManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties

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
) : SFMCSdkReadyListener, (WebView) -> Unit, Branch.BranchUniversalReferralInitListener {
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

    /**
     * r12app1: as the deeplink activity's Branch session listener (kind 5) [a] is called with the
     * error when the session fails (the activity finishes), [b] with the link's object and
     * properties when it opens (the activity forwards them to the launcher activity); [c] is the
     * intent the session was started for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onInitFinished(branchUniversalObject: BranchUniversalObject?, linkProperties: LinkProperties?, error: BranchError?) {
        if (error != null) {
            (a as (Any?) -> Any?).invoke(error)
        } else {
            (b as (Any?, Any?) -> Any?).invoke(branchUniversalObject, linkProperties)
        }
    }
}
