/*
 * Answers whether a given SDK feature is turned on for this client.
 */
package com.belrelia.sdk.config

internal interface ClientConfigManager {
    fun isFeatureEnabled(feature: AXSSDKFeature): Boolean
}
