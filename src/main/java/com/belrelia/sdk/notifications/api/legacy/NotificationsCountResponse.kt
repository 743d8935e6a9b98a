package com.belrelia.sdk.notifications.api.legacy

/**
 * The number of the user's unread inbox notifications.
 */
data class NotificationsCountResponse(
    val unreadCount: Int,
)
