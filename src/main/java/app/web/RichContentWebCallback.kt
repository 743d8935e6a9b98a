package app.web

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
) : SFMCSdkReadyListener {
    override fun ready(sdk: SFMCSdk) {
        val manager = b as SfmcManager
        sdk.getIdentity().setProfileId(a as String)
        // The source is kept beside the SDK's settings, where the SDK status screen reads it.
        manager.preferences.edit().putString("pid_source", c as String?).apply()
    }
}
