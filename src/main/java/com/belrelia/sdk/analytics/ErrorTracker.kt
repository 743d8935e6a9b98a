package com.belrelia.sdk.analytics

import kotlin.Pair as k_2

/**
 * Tracks Error events
 */
public interface ErrorTracker {

  /**
   * Track an error.
   *
   * @param error The throwable error to log.
   * @param message The message to log.
   */
  public fun trackError(error: Throwable, message: String?)

  /**
   * Log a message.
   *
   * @param message The message to log.
   * @param args The message arguments.
   */
  public fun log(message: String, vararg args: k_2<String, Any?>)
}
