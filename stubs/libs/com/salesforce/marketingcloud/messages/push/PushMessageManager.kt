// Stand-in for the marketing push SDK's push message type (not served by the registry): only the
// members the app calls.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

interface PushMessageManager {
    companion object {
        /** A push is the SDK's when its data says it was sent by the marketing push service. */
        @JvmStatic
        fun isMarketingCloudPush(message: RemoteMessage): Boolean = message.data["_sid"] == "SFMC"
    }
}
