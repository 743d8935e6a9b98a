/*
 * Notification channel categories: day-of-event messages and promotions.
 */
package com.belrelia.sdk.notifications

enum class AxsNotificationChannel {
    DayOfEvent,
    Promotions
}
