package com.belrelia.sdk.auth.managers.biometrics

import android.content.Context
import com.belrelia.sdk.auth.R
import com.belrelia.sdk.biometrics.models.BiometricPromptConfig

/**
 * The texts of the biometric prompts shown for biometric sign-in.
 */
class BiometricLoginPromptManager(private val context: Context) {

    /** The prompt shown when saving or using the login session. */
    val loginPrompt: BiometricPromptConfig
        get() = BiometricPromptConfig(title = context.getString(R.string.axs_auth_biometric_login_title), subtitle = null)
}
