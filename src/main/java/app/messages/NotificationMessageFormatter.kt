package app.messages

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

/**
 * One class for several notification callbacks of the push SDK, told apart by [kind]; kind 10
 * names the channel its notifications are posted to: the app's own, made here when missing.
 */
class NotificationMessageFormatter(val kind: Int) : NotificationManager.NotificationChannelIdProvider {
    override fun getNotificationChannelId(
        context: Context,
        message: NotificationMessage,
    ): String {
        val manager = NotificationManagerCompat.from(context)
        // The app's push notifier posts to the same channel; whichever comes first makes it.
        if (manager.getNotificationChannelCompat(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.applicationInfo.loadLabel(context.packageManager))
                    .build(),
            )
        }
        return CHANNEL_ID
    }

    private companion object {
        const val CHANNEL_ID = "AegNotificationChannelId"
    }
}
