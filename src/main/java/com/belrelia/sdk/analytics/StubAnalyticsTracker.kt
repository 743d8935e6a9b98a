package com.belrelia.sdk.analytics

import hg.k_2

/**
 * Analytics Tracker stubber implementation
 */
public class StubAnalyticsTracker : AnalyticsTracker {
  /**
   * No-op; tracked events and screen views are discarded.
   */
  override fun trackEvent(key: String, vararg args: k_2) {}

  override fun trackScreenView(label: String?) {}
}
