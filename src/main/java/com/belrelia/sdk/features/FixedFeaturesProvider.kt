package com.belrelia.sdk.features

/**
 * Features the host app switches on whatever the region's data says; they take precedence over
 * the region-derived flags of the same kind.
 */
class FixedFeaturesProvider(val enabledFeatures: List<FeatureFlag<*>> = emptyList())
