/*
 * Forwards an AXSLegalData, together with a callback captured at construction, to one of two
 * static methods on FeatureFlagManager.Feature. Variant 0 picks filterNonBlankString, and any
 * other value picks filterEnabledFlag.
 */
package com.belrelia.sdk.features;

import com.belrelia.sdk.regions.models.AXSLegalData;

import vg.k_2;

public final class FeatureLegalLambda implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final k_2 $calculator;

    public FeatureLegalLambda(int variant, k_2 function1) {
        this.$variant = variant;
        this.$calculator = function1;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.$variant) {
            case 0:
                // The callback goes before the legal data in both branches. It is stored once and
                // reused by every invocation.
                return FeatureFlagManager.Feature.filterNonBlankString(this.$calculator, (AXSLegalData) p0);
            default:
                return FeatureFlagManager.Feature.filterEnabledFlag(this.$calculator, (AXSLegalData) p0);
        }
    }
}
