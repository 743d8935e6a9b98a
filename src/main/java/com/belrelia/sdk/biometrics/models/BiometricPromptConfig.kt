package com.belrelia.sdk.biometrics.models

/**
 * A model defining the configuration of the fingerprint/identification prompt
 */
data class BiometricPromptConfig(
    val title: String,
    val subtitle: String?
)
