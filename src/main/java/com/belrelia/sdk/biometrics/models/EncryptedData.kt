package com.belrelia.sdk.biometrics.models

/**
 * Encrypted data and the initialization vector used for its encryption
 */
class EncryptedData(val data: ByteArray, val initializationVector: ByteArray)
