package com.belrelia.sdk.biometrics.models

/**
 * A model for incoming data for encryption
 *
 * @property config configuration for the fingerprint/biometric prompt
 * @property keyName name of the key in keystore to use for encryption
 * @property data data to be encrypted
 */
data class EncryptionData(val config: BiometricPromptConfig, val keyName: String, val data: String)
