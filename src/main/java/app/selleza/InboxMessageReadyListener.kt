/*
 * Handles a tapped inbox notification once the Marketing Cloud SDK is ready. It finds the SDK's
 * inbox message with the same id and passes the notification's title and text to the app's
 * handler. Type 0 then marks the message read and tracks an open; any other type deletes it. When
 * no SDK message matches, it returns without doing anything.
 */
package app.selleza

import com.synotec.core.features.navigation.types.InboxNotification
import com.salesforce.marketingcloud.MarketingCloudSdk

internal class InboxMessageReadyListener(
	val msg: InboxNotification,
	val manager: SfmcManager,
	val type: Int,
) : MarketingCloudSdk.WhenReadyListener {
	override fun ready(marketingCloudSdk: MarketingCloudSdk) {
		when (type) {
			0 -> {
				// The lookup goes through the SDK's current message list, so a message already
				// deleted there ends the call here.
				val inboxNotification =
					marketingCloudSdk
						.inboxMessageManager
						.messages
						.find {
							it.id == msg.id
						} ?: return

				manager.appComponents.handleInboxMessage(
					msg.title,
					msg.text,
				)
				// mark inbox message as read
				marketingCloudSdk.inboxMessageManager.setMessageRead(inboxNotification.id)
				// track open
				marketingCloudSdk.analyticsManager.trackInboxOpenEvent(inboxNotification)
			}
			else -> {
				val inboxNotification =
					marketingCloudSdk.inboxMessageManager.messages.find {
						it.id == msg.id
					} ?: return

				manager.appComponents.handleInboxMessage(
					msg.title,
					msg.text,
				)
				// delete inbox message
				marketingCloudSdk.inboxMessageManager.deleteMessage(inboxNotification.id)
			}
		}
	}
}
