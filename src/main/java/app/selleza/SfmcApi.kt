package app.selleza

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager

/**
 * The marketing push SDK as the app's push service sees it: which incoming pushes are the SDK's,
 * and handing those over to it.
 */
interface SfmcApi {
	fun isMarketingCloudPush(message: RemoteMessage): Boolean = PushMessageManager.isMarketingCloudPush(message)

	/**
	 * The SDK takes the push once it is ready; until then the request waits in the SDK.
	 */
	fun handleMessage(message: RemoteMessage) {
		MarketingCloudSdk.requestSdk { sdk -> sdk.pushMessageManager.handleMessage(message) }
	}
}
