package com.belrelia.sdk.auth.managers

/**
 * For host apps without marketing notifications.
 */
class MarketingNotificationsNotSupportedManager : MarketingNotificationsManager {
    override val marketingNotificationsSupported: Boolean = false
}
