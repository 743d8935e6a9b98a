package com.belrelia.sdk.biometrics.managers.prompt

import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity

import com.belrelia.sdk.biometrics.models.BiometricPromptConfig
import com.belrelia.sdk.managers.AXSPendingResult

import javax.crypto.Cipher

/**
 * Interface to show biometric prompt and handle the cryptographic operation results.
 */
internal interface BiometricPromptManager {

    /**
     * Shows a biometric prompt bound to the given [cipher], if any, and returns the authentication result.
     */
    fun showBiometricPrompt(
        activity: FragmentActivity,
        config: BiometricPromptConfig,
        cipher: Cipher?
    ): AXSPendingResult<BiometricPrompt.AuthenticationResult>

}
