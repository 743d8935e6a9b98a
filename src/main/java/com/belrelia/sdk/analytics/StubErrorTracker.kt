/*
 * Implements ErrorTracker with empty bodies, so errors and log messages passed in are discarded.
 */
package com.belrelia.sdk.analytics

import kotlin.Pair as k_2

/**
 * Error Tracker stubber implementation
 */
public class StubErrorTracker : ErrorTracker {
  override fun trackError(error: Throwable, message: String?) {}

  override fun log(message: String, vararg args: k_2<String, Any?>) {}
}
