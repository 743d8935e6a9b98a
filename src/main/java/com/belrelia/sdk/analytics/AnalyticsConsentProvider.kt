package com.belrelia.sdk.analytics

/**
 * Provides consent tracking
 */
public open class AnalyticsConsentProvider {

  /**
   * Checks if tracking is enabled
   */
  public open val analyticsEnabled: Boolean = true
}
