// Stand-in for the marketing push SDK's notification types (not served by the registry): only the
// members the app calls.
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context

class NotificationMessage(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val alert: String,
    val url: String?,
)

object NotificationManager {
    interface NotificationLaunchIntentProvider {
        fun getNotificationPendingIntent(context: Context, message: NotificationMessage): PendingIntent
    }
}

/** How the SDK shows a notification: its small icon, the intent it opens, and the app's extra settings. */
class NotificationCustomizationOptions private constructor(
    val smallIconResId: Int,
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?,
    val extra: Any?,
) {
    companion object {
        @JvmStatic
        fun create(smallIconResId: Int, launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider?, extra: Any?) =
            NotificationCustomizationOptions(smallIconResId, launchIntentProvider, extra)
    }
}
