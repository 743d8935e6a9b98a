package com.belrelia.sdk.biometrics.models

/**
 * A model for incoming data for decryption
 *
 * @property config configuration for the fingerprint/biometric prompt
 * @property keyName name of the key in keystore to use for decryption
 * @property initializationVector initialization vector used for the encryption
 * @property data encrypted data
 */
class DecryptionData(
    val config: BiometricPromptConfig,
    val keyName: String,
    val initializationVector: ByteArray,
    val data: ByteArray
)
