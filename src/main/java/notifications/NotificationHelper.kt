package notifications

import aegdata.AppDomainSettings
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.intents.NotificationIntentFactory
import androidx.core.app.NotificationManagerCompat
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.core.features.navigation.types.NavigationType

/**
 * The app's notification setup (channels, the notification manager, the tap intent of an inbox
 * message), built from [context], the graph's value [mapper] and the content's domain
 * [settings]. The push notifier reads it.
 */
class NotificationHelper(
    override val context: Context,
    @JvmField val mapper: (Any?) -> Any?,
    @JvmField val settings: AppDomainSettings,
) : NotificationIntentFactory {
    /** Made on first use, so building the helper does not touch the system service. */
    val notificationManager: Lazy<NotificationManagerCompat> = lazy { NotificationManagerCompat.from(context) }

    /**
     * The channels the app posts to: one, named after the app. The marketing push SDK's channel
     * provider (app.messages.NotificationMessageFormatter) makes the same channel.
     */
    val channelDefinitions: List<ChannelDefinition>
        get() = listOf(
            ChannelDefinition(
                CHANNEL_ID,
                context.applicationInfo.loadLabel(context.packageManager),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )

    /** The domain settings, read by key (null when the domain has no such setting). */
    val preferences: AppDomainSettings
        get() = settings

    /**
     * The intent a tap on [notification] opens: the app's launcher activity, brought to front if
     * it runs, with the message under "INBOX_DETAILS" for the navigation to open the inbox on it.
     * Throws when the package has no launcher activity.
     */
    fun createContentIntent(notification: InboxNotification): PendingIntent = createPendingIntent(notification)

    override fun createPendingIntent(notification: InboxNotification): PendingIntent {
        val component = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component
            ?: throw IllegalStateException("Can't find launcher Activity.")
        val intent = Intent(Intent.ACTION_MAIN).apply {
            setComponent(component)
            addCategory(Intent.CATEGORY_LAUNCHER)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        val details = Bundle().apply {
            putParcelable("notification", notification)
            putSerializable("navigationType", NavigationType.Modal)
        }
        intent.putExtra("INBOX_DETAILS", details)
        // One request code with FLAG_UPDATE_CURRENT: the latest message's extras replace the
        // earlier ones, as the notifier shows one notification at a time.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    private companion object {
        const val CHANNEL_ID = "AegNotificationChannelId"
    }
}
