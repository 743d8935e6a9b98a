package com.belrelia.sdk.biometrics.managers.encryption

import androidx.fragment.app.FragmentActivity

import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptedData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * Interface for encoding and decoding data based on biometrics.
 */
interface BiometricEncryptionManager {

    /**
     * Encode the data as a Base64 string.
     */
    fun encode(data: ByteArray): String

    /**
     * Decode the data from a Base64 string.
     */
    fun decode(data: String): ByteArray?

    /**
     * Encrypt data. On success the cryptographic operation will return an implementation
     * of [EncryptedData] with the encryption result.
     *
     * @param data the [EncryptionData] which contains all parameters to encrypt with.
     */
    fun encryptData(activity: FragmentActivity, data: EncryptionData): AXSPendingResult<EncryptedData>

    /**
     * Decrypt data. On success will return the cleartext message (provided to [encryptData]).
     *
     * @param data the [DecryptionData] containing the data to decrypt.
     */
    fun decryptData(activity: FragmentActivity, data: DecryptionData): AXSPendingResult<String>

}
