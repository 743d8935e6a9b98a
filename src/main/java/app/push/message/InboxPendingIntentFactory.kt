/*
 * Builds the PendingIntent that opens an inbox notification. It targets the app's own launcher
 * activity and carries the notification as modal navigation arguments under the "INBOX_DETAILS"
 * extra. It needs a launch intent for the app's package. Without one it throws before any
 * PendingIntent exists.
 */
package app.push.message

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.core.NavigationArguments
import app.data2.UrlRewriter
import app.intents.NotificationIntentFactory
import app.notification.NotificationSettings
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType

public class InboxPendingIntentFactory(
    override val context: Context,
    notificationSettings: NotificationSettings,
    val adsp: UrlRewriter
) : NotificationIntentFactory {

    private val actions: Set<InboxAction> = setOf(DefaultInboxAction)

    private val notificationManager by lazy { context.getSystemService(NotificationManager::class.java) }

    public override fun createPendingIntent(notification: InboxNotification): PendingIntent {
        // Create intent.
        val intent = Intent()

        val launchIntent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Without a launcher activity there is no component to open, so this throws instead of
        // returning an intent that resolves nowhere.
        val componentName =
            launchIntent?.component ?: throw IllegalStateException("Can't find launcher Activity.")

        intent.apply {
            setComponent(componentName)
            // CLEAR_TOP with SINGLE_TOP reuses a launcher activity already running and clears the
            // ones above it, so a tap does not stack a second copy.
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }

        // The modal navigation type and notification travel inside this bundle, which the launcher
        // activity reads back from the "INBOX_DETAILS" extra.
        val bundle =
            NavigationArguments(notification, NavigationType.Modal, null).build()

        val detailsName = "INBOX_DETAILS"
        intent.putExtra(detailsName, bundle)

        // A request code derived from the notification gives each notification its own
        // PendingIntent, so FLAG_UPDATE_CURRENT only refreshes extras for that same notification.
        return PendingIntent.getActivity(
            context,
            notification.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
