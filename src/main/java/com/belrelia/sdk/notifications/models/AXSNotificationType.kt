package com.belrelia.sdk.notifications.models

/**
 * Represents different types of notifications and their associated actions.
 */
sealed class AXSNotificationType {

    /**
     * Generic notification type.
     *
     * @param notificationId Optional notification ID
     */
    data class Notification(
        val notificationId: String?
    ):AXSNotificationType()

    /**
     * Event-specific notification type.
     *
     * @param eventId Specific event ID for navigation target
     * @param notificationId Optional notification ID
     * @param tags Optional notification tags
     */
    data class Event(
        val eventId: String,
        val notificationId: String?,
        val tags: String?
    ): AXSNotificationType()

    /**
     * External URL notification type.
     *
     * @param url URL to open
     */
    data class ExternalLink(
        val url: String
    ): AXSNotificationType()

    /**
     * Home screen navigation notification type.
     *
     * @param isExpired Whether the notification has expired
     */
    data class HomeScreen(
        val isExpired: Boolean = false
    ): AXSNotificationType()

    /**
     * Internal link notification type.
     *
     * @param url URL for internal navigation
     */
    data class InternalLink(
        val url: String
    ): AXSNotificationType()

}
