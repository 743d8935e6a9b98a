/*
 * Saving hands the session to the encryption manager under one fixed key name, behind the login
 * prompt. It then stores the base64 cipher text and IV as two preference entries and raises the
 * availability flow. Restoring decodes both entries and passes them back to the encryption
 * manager, which decrypts after the prompt. The flow starts from whether the saved cipher text is
 * non-empty, and only save and clear change it, so it tracks what the preferences hold.
 */
package com.belrelia.sdk.auth.managers.biometrics

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager
import com.belrelia.sdk.biometrics.models.DecryptionData
import com.belrelia.sdk.biometrics.models.EncryptionData
import com.belrelia.sdk.cache.CacheStorageProvider
import com.belrelia.sdk.managers.AXSPendingResult
import com.belrelia.sdk.utils.SharedPrefsDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Keeps the login session encrypted under a biometric key in the SDK's preferences (the cipher
 * text and its IV, base64); the key can only be used after a biometric check.
 */
internal class BiometricLoginManagerImpl(
    private val biometricManager: BiometricManager,
    private val encryptionManager: BiometricEncryptionManager,
    private val promptManager: BiometricPromptManager,
    private val loginPromptManager: BiometricLoginPromptManager,
    cacheStorageProvider: CacheStorageProvider,
) : BiometricLoginManager {

    private var savedSession: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, KEY_SESSION, "")

    private var savedIv: String by SharedPrefsDelegate.ofString(cacheStorageProvider.prefs, KEY_IV, "")

    /**
     * Seeded from preferences at construction, so a session saved in an earlier run shows as
     * available straight away.
     */
    private val _biometricSessionAvailable = MutableStateFlow(savedSession.isNotEmpty())

    override val biometricSessionAvailable: StateFlow<Boolean> = _biometricSessionAvailable.asStateFlow()

    override fun getBiometricLoginSupport(): BiometricManager.BiometricSupportStatus = biometricManager.getSupportStatus()

    override fun saveLoginSession(activity: FragmentActivity, session: String): AXSPendingResult<Unit> =
        encryptionManager.encryptData(activity, EncryptionData(loginPromptManager.loginPrompt, KEY_NAME, session))
            .mapCatching { encrypted ->
                savedSession = encryptionManager.encode(encrypted.data)
                // The IV is needed again at decryption, so losing either entry makes the saved
                // cipher text unreadable.
                savedIv = encryptionManager.encode(encrypted.initializationVector)
                _biometricSessionAvailable.value = true
            }

    override fun restoreLoginSession(activity: FragmentActivity): AXSPendingResult<String> = AXSPendingResult {
        val data = encryptionManager.decode(savedSession)
        val iv = encryptionManager.decode(savedIv)
        // Fails before any prompt is shown when either entry does not decode or the cipher text
        // decodes to nothing.
        if (data == null || iv == null || data.isEmpty()) {
            return@AXSPendingResult Result.failure(IllegalStateException("No saved login session"))
        }
        // execute() runs the decryption, prompt included, inside this pending result, and its
        // outcome becomes the result of restoreLoginSession.
        encryptionManager.decryptData(activity, DecryptionData(loginPromptManager.loginPrompt, KEY_NAME, iv, data)).execute()
    }

    /**
     * mapCatching { } drops the prompt's value, so callers only learn whether the check succeeded.
     */
    override fun confirmWithBiometrics(activity: FragmentActivity): AXSPendingResult<Unit> =
        promptManager.showBiometricPrompt(activity, loginPromptManager.loginPrompt, null).mapCatching { }

    /**
     * Empties both entries and lowers the flag, so a later restore fails at the empty-data check.
     */
    override fun clearSavedLoginSession() {
        savedSession = ""
        savedIv = ""
        _biometricSessionAvailable.value = false
    }

    /**
     * KEY_NAME must be the same for encryption and decryption, or saved sessions cannot be
     * decrypted. KEY_SESSION and KEY_IV are the preference keys.
     */
    private companion object {
        const val KEY_NAME = "axs_auth_biometric_login"
        const val KEY_SESSION = "axs_auth_biometric_session"
        const val KEY_IV = "axs_auth_biometric_iv"
    }
}
