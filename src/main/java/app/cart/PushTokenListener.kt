/*
 * Holds one push token and passes it on through three listener interfaces: get hands it to a
 * static call and returns the result, ready registers it with the Marketing Cloud push manager,
 * and c uses it only when called with true.
 */
package app.cart

import Aa.r_2
import Bg.I_2
import com.belrelia.sdk.tickets.utils.AXSWebSocket
import com.salesforce.marketingcloud.MarketingCloudSdk
import Rf.d_2

class PushTokenListener(@JvmField val pushToken: String, @JvmField val kind: Int) : d_2, r_2, MarketingCloudSdk.WhenReadyListener {
    override fun get(): Any? { return AXSWebSocket.a(pushToken) }

    override fun ready(sdk: MarketingCloudSdk) {
        // This gives the push token to the MC SDK
        sdk.getPushMessageManager().setPushToken(pushToken)
    }

    override fun c(enabled: Boolean) {
        if (!enabled) {
            return
        }

        try {
            val push = Ga.a_2(pushToken)

            // I_2.k0 runs only when both b and c of the parsed value are non-null.
            if ((push.b != null) && (push.c != null)) {
                I_2.k0(push.a, push.toString())
            }

        } catch (e: Exception) {
            // Data that cannot be read is skipped
        }
    }

}
