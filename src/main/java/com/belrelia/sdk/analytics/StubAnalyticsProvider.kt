/*
 * Implements every AnalyticsProvider method as an empty body, so events and location or push
 * identification passed to it are dropped without effect.
 */
package com.belrelia.sdk.analytics

import com.belrelia.sdk.shared.models.AXSLocation
import kotlin.Pair as k_2

/**
 * Analytics Provider stubber implementation
 */
public class StubAnalyticsProvider : AnalyticsProvider {
  /**
   * Both trackEventWithValue overloads ignore their input, so the vararg and map forms behave
   * alike.
   */
  override fun trackEventWithValue(eventName: String, vararg data: k_2<String, Any?>) {}

  override fun trackEventWithValue(eventName: String, mapping: Map<String, Any>) {}

  override fun identifyLocation(location: AXSLocation) {}

  override fun identifyLocationPermission(locationService: String) {}

  override fun identifyPushClient(deviceId: String) {}

  override fun trackEvent(eventName: String) {}
}
