package com.belrelia.sdk.auth

import com.belrelia.sdk.auth.models.AXSLoginFlow
import com.belrelia.sdk.features.FeatureFlag
import com.belrelia.sdk.features.FeatureFlagManager

/**
 * Selects the active authentication flow based on [FeatureFlag.WebLogin].
 *
 * When the flag is ON, returns the explicitly-provided [webLogin] flow.
 * When OFF, returns the [legacyLogin] flow if available, falling back to [webLogin].
 */
internal class AxsAuthProvider(
    private val featureFlagManager: FeatureFlagManager,
    private val webLogin: AuthFlow,
    private val legacyLogin: LegacyFlowProvider,
) {
    /**
     * A null legacy flow, or an enabled WebLogin flag, both yield webLogin.
     */
    val authFlow: AuthFlow
        get() =
            legacyLogin.flow?.takeUnless {
                // The flag is read on every access, so the flow can change at runtime.
                featureFlagManager.isFeatureEnabled(FeatureFlag.WebLogin::class)
            } ?: webLogin

    val flowType: AXSLoginFlow
        get() =
            if (featureFlagManager.isFeatureEnabled(FeatureFlag.WebLogin::class)) {
                AXSLoginFlow.WebView
            } else {
                // Must stay consistent with authFlow: Native only when the legacy flow is used.
                if (legacyLogin.flow != null) AXSLoginFlow.Native else AXSLoginFlow.WebView
            }
}
