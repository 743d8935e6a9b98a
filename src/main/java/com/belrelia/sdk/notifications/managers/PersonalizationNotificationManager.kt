/*
 * Decides which navigation action an inbox notification should trigger, and reports whether opt-in
 * is offered. Opt-in needs both isAxsApp and the current region to equal US. Parsing checks expiry
 * before the target type, so an expired inbox notification always leads to the home screen
 * whatever its target is.
 */
package com.belrelia.sdk.notifications.managers

import com.belrelia.sdk.auth.providers.NotificationOptInStateProvider
import com.belrelia.sdk.managers.AppInfoManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification
import com.belrelia.sdk.notifications.models.AXSNotificationTarget
import com.belrelia.sdk.notifications.models.AXSNotificationType
import com.belrelia.sdk.shared.models.AXSRegionData
import com.belrelia.sdk.shared.models.AXSTime

class PersonalizationNotificationManager(
    private val appInfoManager: AppInfoManager
) : NotificationOptInStateProvider {

    override val optInSupported: Boolean
        get() = appInfoManager.isAxsApp && AXSRegionData.current == AXSRegionData.US

    fun parsePersonalizationNotification(notification: AXSInboxNotification): AXSNotificationType {
        return when {
            // A null expiration date counts as expired, but only when shownInbox is true;
            // notifications not shown in the inbox skip expiry entirely.
            notification.shownInbox &&
                    (notification.expiration.date == null || notification.expiration < AXSTime.now) -> {
                AXSNotificationType.HomeScreen(isExpired = true)
            }
          // Event data is used as the event ID, and notificationId is always null here.
          notification.type == AXSNotificationTarget.Event ->
              AXSNotificationType.Event(notification.data, null, notification.tags)
          notification.type == AXSNotificationTarget.Upgrade ||
                  notification.type == AXSNotificationTarget.Offer ->
              AXSNotificationType.InternalLink(notification.data)
          // Home, and any other target not matched above, falls through to HomeScreen with
          // isExpired left false.
          notification.type == AXSNotificationTarget.External ->
              AXSNotificationType.ExternalLink(notification.data)
          else -> AXSNotificationType.HomeScreen()
      }
  }
}
