/*
 * Binds a FeatureFlagManager instance so that a one-argument call with an AXSLegalData can go to
 * one of two static FeatureFlagManager methods. Both methods take the manager explicitly, and the
 * variant chooses between them.
 */
package com.belrelia.sdk.features;

import com.belrelia.sdk.regions.models.AXSLegalData;

import vg.k_2;

public final class FeatureFlagLegalLambda implements k_2 {
    // Selects which of the bundled calls this instance performs.
    public final int $variant;
    public final FeatureFlagManager $featureFlagLegal;

    public FeatureFlagLegalLambda(FeatureFlagManager featureFlagManager, int variant) {
        this.$variant = variant;
        this.$featureFlagLegal = featureFlagManager;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.$variant) {
            case 0:
                return FeatureFlagManager.isWebLoginAllowed(this.$featureFlagLegal, (AXSLegalData) p0);
            default:
                // Any variant other than 0 lands here, with the same two arguments in the same
                // order as case 0.
                return FeatureFlagManager.isFeatureAllowed(this.$featureFlagLegal, (AXSLegalData) p0);
        }
    }
}
