package com.belrelia.sdk.notifications.analytics

import com.belrelia.sdk.analytics.AnalyticsProvider
import com.belrelia.sdk.auth.managers.ProfileManager

/**
 * The notifications plugin's analytics, reported through the host app's [analyticsProvider] with
 * whether a user is signed in.
 */
class NotificationAnalytics(
    private val analyticsProvider: AnalyticsProvider,
    private val profileManager: ProfileManager,
)
