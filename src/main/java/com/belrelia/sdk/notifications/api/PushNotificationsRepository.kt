package com.belrelia.sdk.notifications.api

import com.belrelia.sdk.managers.AXSPendingResult

/**
 * Registers this device's push token with the notification service, so pushes for the signed-in
 * user (or the anonymous installation) reach it.
 */
interface PushNotificationsRepository {

    fun registerForPushNotifications(token: String): AXSPendingResult<Unit>
}
