package app.intents

import android.app.PendingIntent
import android.content.Context
import com.synotec.core.features.navigation.types.InboxNotification

/**
 * Makes the intent a tap on a notification opens: the app, showing the inbox message.
 * [app.push.message.InboxPendingIntentFactory] is the app's one.
 */
interface NotificationIntentFactory {
    val context: Context

    fun createPendingIntent(notification: InboxNotification): PendingIntent
}
