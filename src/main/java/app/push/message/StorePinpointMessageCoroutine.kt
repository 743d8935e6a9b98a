/*
 * Maps a Pinpoint RemoteMessage, saves it, then shows its notification in that order. Any
 * exception is logged and swallowed, so a failed step skips the steps after it.
 */
package app.push.message

import logging.ErrorReporter
import com.synotec.source.core.push.PushNotificationService
import com.google.firebase.messaging.RemoteMessage

suspend fun PushNotificationService.storePinpointMessage(
    remoteMessage: RemoteMessage,
) {
    try {
        val pushMessage = notificationRepository.mapPinpoint(remoteMessage)
        pushTokenStore.save(pushMessage)
        pushConfig.showNotification(pushMessage)
    }
    catch (e: Exception) {
        ErrorReporter.log(e, "Storing pinpoint remote message")
    }
}
