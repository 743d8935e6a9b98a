/*
 * Gives the Marketing Cloud SDK the intents to launch for its notifications and for the URLs in
 * them. For a notification, it builds an InboxNotification from the message, with the current time
 * in the app's date format and the app's icon and primary and secondary palette colours. The app's
 * NotificationIntentFactory then makes the pending intent. For a URL, it wraps a view intent for
 * the parsed URI, or logs at debug level and returns null when parsing fails.
 */
package app.selleza

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.dates.DateFormats
import app.intents.NotificationIntentFactory
import logging.ErrorReporter
import app.notifications.NotificationConfig
import ui.colors.AegColorRole as ColorRole
import app.util.title.parseUri
import com.synotec.core.features.navigation.types.InboxNotification
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import java.util.Date

internal class SfmcNotificationHandler(val manager: SfmcManager) :
	UrlHandler,
	NotificationManager.NotificationLaunchIntentProvider {
	override fun getNotificationPendingIntent(
		context: Context,
		message: NotificationMessage,
	): PendingIntent {
		val components = manager.appComponents
		// These casts throw ClassCastException if appComponents holds other types.
		val formatter = components.value as NotificationConfig
		// A missing title or subtitle becomes an empty string, while alert and url are passed
		// unchanged.
		val notification =
			InboxNotification(
				message.id,
				message.title.orEmpty(),
				message.subtitle.orEmpty(),
				message.alert,
				DateFormats.format(formatter.dateFormat, Date()),
				message.url,
				formatter.iconResId(),
				formatter.palette.colorOf(ColorRole.PRIMARY),
				formatter.palette.colorOf(ColorRole.SECONDARY),
				true,
				false,
				false,
				InboxNotification.Type.SALESFORCE,
				"",
			)

		val factory = components.factory as NotificationIntentFactory

		return factory.createPendingIntent(notification)
	}

	override fun handleUrl(
		context: Context,
		url: String,
		id: String,
	): PendingIntent? {
		val components = manager.appComponents

		// A null result from parseUri is logged and then ends the call with null, so the SDK gets
		// no intent.
		val uri = parseUri(url)
			.also {
				if (it == null) {
					ErrorReporter.d("Not able to create url intent, invalid url: $url")
				}
			} ?: return null

		val factory = components.factory as NotificationIntentFactory
		val intent =
			Intent(Intent.ACTION_VIEW, uri)
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the PendingIntent for an equal intent,
		// which here means the same URI. FLAG_IMMUTABLE states the mutability that Android 12 and
		// later require.
		return PendingIntent.getActivity(
			factory.context,
			0,
			intent,
			PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
		)
	}
}
