package com.belrelia.sdk.analytics

import kotlin.Pair as k_2

// Creates a wrapper around the normal analytics tracker for selective tracking when consent provided
internal class AnalyticsTrackerProvider(
  private val trackerImpl: AnalyticsTracker,
  private val nonSupportedTrackerImpl: AnalyticsTracker,
  private val consentProvider: AnalyticsConsentProvider,
) : AnalyticsTracker {

  // Get the tracker based on consent
  private val tracker: AnalyticsTracker
    get() {
      // Consent is read on every call, so a change in analyticsEnabled takes effect on the next
      // event without rebuilding this wrapper.
      return if (consentProvider.analyticsEnabled) {
        trackerImpl
      } else {
        nonSupportedTrackerImpl
      }
    }

  // region AnalyticsTracker
  override fun trackEvent(key: String, vararg args: k_2<String, Any?>) {
    // Spread operator is needed to forward the vararg as individual arguments rather than one
    // array.
    tracker.trackEvent(key, *args)
  }

  override fun trackScreenView(label: String?) {
    tracker.trackScreenView(label)
  }
  // endregion
}
