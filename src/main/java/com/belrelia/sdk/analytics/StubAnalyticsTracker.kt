/*
 * Implements AnalyticsTracker with empty bodies, so events and screen views, including null
 * labels, are dropped.
 */
package com.belrelia.sdk.analytics

import kotlin.Pair as k_2

/**
 * Analytics Tracker stubber implementation
 */
public class StubAnalyticsTracker : AnalyticsTracker {
  override fun trackEvent(key: String, vararg args: k_2<String, Any?>) {}

  override fun trackScreenView(label: String?) {}
}
