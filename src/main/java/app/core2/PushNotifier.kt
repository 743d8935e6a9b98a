/*
 * Sets up AWS Mobile Client and a PinpointManager at construction, using the raw
 * "awsconfiguration" resource. It then hands the Firebase messaging token to a registrar for that
 * manager once the token arrives. Later calls use the manager's targeting client to add endpoint
 * attributes or read the endpoint id. showNotification turns a push message into an
 * InboxNotification, creates the defined channels on API 26+ and posts one notification on a fixed
 * channel id. The notification is posted only where notification permission allows.
 */
package app.core2

import androidx.core.content.ContextCompat as ContextPermissions
import app.dates.DateFormats as DateTexts
import app.presents.AppInfo
import app.config.readSetting
import app.settings2.SettingKeys
import app.notifications.NotificationConfig as NotificationFormatter
import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dispatch.DispatcherProvider as AppSettings
import com.synotec.core.features.navigation.types.InboxNotification
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager
import com.belrelia.sdk.tickets.utils.FcmTokenListener
import com.google.firebase.messaging.FirebaseMessaging
import ui.colors.AegColorRole
import logging.ErrorReporter
import notifications.ChannelDefinition
import notifications.NotificationHelper as NotificationSetup
import app.push.PushMessage as MessageEntity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Scanner
import kotlin.math.abs
import org.json.JSONObject

class PushNotifier(
    context: Context,
    byteStrings: PinpointEndpointBuilder,
    appSettings: AppSettings,
    val notificationChannelConfig: NotificationFormatter,
    val channels: NotificationSetup,
) {
    val pinpointManager: PinpointManager

    init {
        // getIdentifier returns 0 rather than throwing for a missing resource. In that case
        // openRawResource fails below, and that error is wrapped the same way.
        val configFileId = try {
            context.resources
                .getIdentifier("awsconfiguration", "raw", context.packageName)
        } catch (e: Exception) {
            throw RuntimeException("Failed to read awsconfiguration.json please check that it is correctly formed.", e)
        }

        val awsConfiguration = run {
            try {
                // Lines are joined with no separator. This keeps JSON valid only because line
                // breaks there are whitespace.
                val s = context.resources
                    .openRawResource(configFileId)
                    .run {
                        val scanner = Scanner(this)
                        val builder = StringBuilder()
                        while (scanner.hasNextLine()) {
                            builder.append(scanner.nextLine())
                        }
                        scanner.close()
                        builder.toString()
                    }
                AWSConfiguration(JSONObject(s), "Default")
            } catch (e: Exception) {
                throw RuntimeException("Failed to read awsconfiguration.json please check that it is correctly formed.",e)
            }
        }
        // The shared client is initialized before PinpointConfiguration is built from the same
        // instance.
        AWSMobileClient
            .getInstance()
            .initialize(context, awsConfiguration, AwsClientInitCallback())

        val pinpointConfig = PinpointConfiguration(
            context, AWSMobileClient.getInstance(), awsConfiguration
        )
        val manager = PinpointManager(pinpointConfig)
        val tokenHandler = PinpointTokenRegistrar(manager)

        // The token arrives asynchronously, so pinpointManager may be set before the listener
        // runs.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(FcmTokenListener(tokenHandler))

        pinpointManager = manager
    }

    fun setCustomAttribute(key: String, list: List<String>) {
        // The attribute is added first, and updateEndpointProfile then sends it. The resulting
        // endpoint is logged.
        pinpointManager.targetingClient.addAttribute(key, list)
        val targetingClient = pinpointManager.targetingClient
        targetingClient.updateEndpointProfile()
        ErrorReporter.instance.log(targetingClient.currentEndpoint().toString())
    }

    fun getEndpointId(): String = pinpointManager.targetingClient.currentEndpoint().endpointId

    fun showNotification(messageEntity: MessageEntity) {
        val dateHolder = notificationChannelConfig.dateParser
        // A send date that fails to parse is reported, and the current time is used instead.
        val date = messageEntity.sendDate.let {
            val format: DateFormat = dateHolder.primary as SimpleDateFormat
            try {
                format.parse(it)
            } catch (e: Exception) {
                ErrorReporter.instance.report(e)
                null
            }
        } ?: Date()

        val formattedDate = DateTexts.format(notificationChannelConfig.dateFormat, date)
        val icon = notificationChannelConfig.iconResId()
        val palette = notificationChannelConfig.palette
        val backgroundColor = palette.colorOf(AegColorRole.BACKGROUND)
        val tintColor = palette.colorOf(AegColorRole.TINT)
        // valueOf throws IllegalArgumentException if messageType is not a constant name, and
        // nothing here catches it.
        val type = InboxNotification.Type.valueOf(messageEntity.messageType)

        val inboxNotification = InboxNotification(
            messageEntity.id,
            messageEntity.title,
            messageEntity.subtitle,
            messageEntity.text,
            formattedDate,
            messageEntity.url,
            icon,
            backgroundColor,
            tintColor,
            messageEntity.isRead,
            false,
            false,
            type,
            messageEntity.ctaText,
        )

        val notificationManager = channels.notificationManager
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= 26) {
            val definitions = channels.channelDefinitions as Iterable<ChannelDefinition>
            // Capacity comes from the definition count when it is a Collection, and falls back to
            // 10 otherwise.
            val channelList = ArrayList<NotificationChannel>((definitions as? Collection<*>)?.size ?: 10)
            for (definition in definitions) {
                val channel = NotificationChannel(definition.id, definition.name, definition.importance)
                channelList.add(channel)
            }
            for (channel in channelList) {
                (notificationManager.value as NotificationManagerCompat).createNotificationChannel(channel)
            }
        }

        val title = inboxNotification.title
        // The message's body: the notification's text field holds the subtitle.
        val text = inboxNotification.details
        val intent = channels.createContentIntent(inboxNotification)
        val extra = readSetting(channels.preferences, SettingKeys.NOTIFICATION_EXTRA, null)
        val context = channels.context

        // The channel id is fixed. On API 26+ it must match a created channel for the notification
        // to appear.
        val builder = NotificationCompat.Builder(context, "AegNotificationChannelId")
        builder.setSmallIcon(2131231343)
        builder.setContentTitle(title)
        // Sub text is set only when the stored setting is present and not blank.
        if (extra != null && !extra.isBlank()) {
            builder.setSubText(extra)
        }
        builder.setContentText(text)
        // Priority 0 is NotificationCompat.PRIORITY_DEFAULT.
        builder.setPriority(0)
        builder.setContentIntent(intent)
        builder.setAutoCancel(true)
        val notification = builder.build()

        // The id depends only on the application id's hash. Each call therefore reuses it, and a
        // new notification replaces the one shown before.
        val notificationId = Int.MAX_VALUE - abs(AppInfo.applicationId.hashCode()) - abs(-419079909)
        // Before API 33 there is no runtime notification permission. A result of 0 equals
        // PackageManager.PERMISSION_GRANTED. Otherwise the notification is built but not posted.
        if (Build.VERSION.SDK_INT < 33 ||
            ContextPermissions.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0
        ) {
            (notificationManager.value as NotificationManagerCompat).notify(null, notificationId, notification)
        }
    }

    companion object {
        @JvmField
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
    }
}
