package com.belrelia.sdk.notifications.analytics

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.auth.managers.ProfileManager
import com.belrelia.sdk.notifications.models.AXSInboxNotification

/**
 * The notifications plugin's analytics, reported through the host app's [analyticsProvider] with
 * whether a user is signed in.
 */
class NotificationAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val profileManager: ProfileManager,
) {

    /** The details of [notification] were shown. */
    fun notificationOpened(notification: AXSInboxNotification) {
        analyticsProvider.trackEventWithValue(
            EVENT_OPENED,
            PARAM_CONTENT_ID to notification.contentId,
            PARAM_CAMPAIGN_ID to notification.campaignId,
            PARAM_TARGET to notification.type.name,
            PARAM_SIGNED_IN to (profileManager.profile != null),
        )
    }

    companion object {
        private const val EVENT_OPENED = "notification_opened"
        private const val PARAM_CONTENT_ID = "content_id"
        private const val PARAM_CAMPAIGN_ID = "campaign_id"
        private const val PARAM_TARGET = "target"
        private const val PARAM_SIGNED_IN = "signed_in"
    }
}
