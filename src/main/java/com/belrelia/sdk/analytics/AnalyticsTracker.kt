package com.belrelia.sdk.analytics

import kotlin.Pair as k_2

/**
 * Tracks app specific events, users, screen views
 */
public interface AnalyticsTracker {

  /**
   * Track an event.
   *
   * @param key The event key.
   * @param args The event arguments.
   */
  public fun trackEvent(key: String, vararg args: k_2<String, Any?>)

  /**
   * Track a screen view.
   *
   * @param label Friendly label of the screen.
   */
  public fun trackScreenView(label: String?)
}
