/*
 * Wraps key-based encryption in biometric authentication. encryptData and decryptData each ask
 * CryptographyManager for a cipher tied to the named key and show a prompt bound to that cipher.
 * They then take the authenticated cipher back from the result and pass it, with the payload, to
 * CryptographyManager.
 */
package com.belrelia.sdk.biometrics.managers.encryption

import android.util.Base64

import androidx.fragment.app.FragmentActivity

import com.belrelia.sdk.biometrics.managers.crypthography.CryptographyManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager
import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptedData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.managers.AXSPendingResult

/**
 * Implementation of [BiometricEncryptionManager].
 */
internal class BiometricEncryptionManagerImpl(
    private val cryptographyManager: CryptographyManager,
    private val promptManager: BiometricPromptManager
) : BiometricEncryptionManager {

    /**
     * Base64.DEFAULT breaks long output into lines, and decode uses the same flag, so the two
     * round-trip.
     */
    override fun encode(data: ByteArray): String = Base64.encodeToString(data, Base64.DEFAULT)

    /**
     * Never returns null despite the interface's nullable type; malformed input makes
     * Base64.decode throw IllegalArgumentException.
     */
    override fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)

    override fun encryptData(
        activity: FragmentActivity,
        data: EncryptionData
    ): AXSPendingResult<EncryptedData> = AXSPendingResult {
        // The cipher is created before the prompt appears, and the !! steps throw if the result
        // carries no cipher.
        promptManager.showBiometricPrompt(
            activity = activity,
            config = data.config,
            cipher = cryptographyManager.createCipherForEncryption(data.keyName)
        )
            .mapCatching { it.cryptoObject!!.cipher!! }
            .mapCatching { cryptographyManager.encryptData(data.data, it) }
            .execute()
    }

    override fun decryptData(
        activity: FragmentActivity,
        data: DecryptionData
    ): AXSPendingResult<String> = AXSPendingResult {
        // Decryption needs the same key name plus the initialization vector kept from encryption.
        promptManager.showBiometricPrompt(
            activity = activity,
            config = data.config,
            cipher = cryptographyManager.createCipherForDecryption(
                data.keyName,
                data.initializationVector
            )
        )
            .mapCatching { it.cryptoObject!!.cipher!! }
            .mapCatching { cryptographyManager.decryptData(data.data, it) }
            .execute()
    }

}
