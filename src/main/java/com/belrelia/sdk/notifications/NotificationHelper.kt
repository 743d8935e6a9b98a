package com.belrelia.sdk.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts the SDK's own notifications, each on the channel of its [AxsNotificationChannel], and
 * creates those channels on first use.
 */
public class NotificationHelper(private val context: Context) {

    private val manager: NotificationManagerCompat
        get() = NotificationManagerCompat.from(context)

    /** Whether the user lets the app show notifications. */
    public fun areNotificationsEnabled(): Boolean = manager.areNotificationsEnabled()

    /**
     * Shows a notification with [title] and [text] under [id] (replacing one with the same id);
     * tapping it sends [intent]. [configure] adjusts the builder before it is posted.
     */
    public fun showNotification(
        title: String,
        channel: AxsNotificationChannel,
        text: String,
        id: Int,
        intent: PendingIntent?,
        configure: NotificationCompat.Builder.() -> Unit = {},
    ) {
        ensureChannel(channel)
        val notification = NotificationCompat.Builder(context, channel.channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info)
            .setContentTitle(title)
            .setContentText(text)
            .setAutoCancel(true)
            .apply { intent?.let { setContentIntent(it) } }
            .apply(configure)
            .build()
        if (areNotificationsEnabled()) {
            try {
                manager.notify(id, notification)
            } catch (e: SecurityException) {
                // The permission was revoked between the check and the post; nothing is shown.
            }
        }
    }

    /** Removes every notification the app shows. */
    public fun cancelAll() {
        manager.cancelAll()
    }

    private fun ensureChannel(channel: AxsNotificationChannel) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val system = context.getSystemService(NotificationManager::class.java) ?: return
        if (system.getNotificationChannel(channel.channelId) == null) {
            system.createNotificationChannel(
                NotificationChannel(channel.channelId, channel.name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    private val AxsNotificationChannel.channelId: String
        get() = "axs_" + name.lowercase()
}
