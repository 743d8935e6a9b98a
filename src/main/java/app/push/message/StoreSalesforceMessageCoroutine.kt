/*
 * Maps and saves a Salesforce RemoteMessage, then hands the original message to the Marketing
 * Cloud SDK. Any exception is logged and swallowed, so a failed save keeps the SDK from seeing the
 * message.
 */
package app.push.message

import logging.ErrorReporter
import com.synotec.source.core.push.PushNotificationService
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk

suspend  fun PushNotificationService.storeSalesforceMessage(
    remoteMessage: RemoteMessage
){
    try {
        val pushMessage = notificationRepository.mapSalesforce(remoteMessage)
        pushTokenStore.save(pushMessage)
        // The Salesforce manager has to be initialized before the SDK gets the message.
        salesForceManager.let {
            // requestSdk supplies the SDK in a callback, and the original RemoteMessage goes to it
            // rather than the mapped copy.
            MarketingCloudSdk.requestSdk { sdk -> sdk.pushMessageManager.handleMessage(remoteMessage) }
        }
    }
    catch (e: Exception) {
        ErrorReporter.log(e, "Storing salesforce remote message")
    }
}
