package com.belrelia.sdk.auth.managers

/**
 * Whether the host app lets the user manage marketing notifications.
 */
interface MarketingNotificationsManager {
    val marketingNotificationsSupported: Boolean
}
