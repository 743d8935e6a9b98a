package com.belrelia.sdk.analytics

import com.belrelia.sdk.shared.models.AXSLocation
import kotlin.Pair as k_2

/**
 * A provider for tracking metrics, events and user identification with external services.
 */
public interface AnalyticsProvider {

  /**
   * Track an event.
   *
   * @param eventName Event name to log.
   * @param data Data to pass for the event.
   */
  public fun trackEventWithValue(eventName: String, vararg data: k_2<String, Any?>)

  /**
   * Track an event.
   *
   * @param eventName Event name to log.
   * @param mapping Map of Key/Values to pass for the event.
   */
  public fun trackEventWithValue(eventName: String, mapping: Map<String, Any>)

  /**
   * Allows user to be identified by a location.
   *
   * @param location The [AXSLocation]
   */
  public fun identifyLocation(location: AXSLocation)

  /**
   * Allow user to be identified by the location services
   * @param locationService Permission granted or denied.
   */
  public fun identifyLocationPermission(locationService: String)

  /**
   * Allows user to be identified by the push notification system.
   *
   * @param deviceId The device identification.
   */
  public fun identifyPushClient(deviceId: String)

  /**
   * Track an event.
   *
   * @param eventName Event name to log.
   */
  public fun trackEvent(eventName: String)
}
