package com.belrelia.sdk.biometrics.managers

import android.content.Context
import androidx.biometric.BiometricManager as AndroidBiometricManager

/**
 * Whether the device can authenticate the user with strong biometrics.
 */
class BiometricManager(private val context: Context) {

    enum class BiometricSupportStatus {
        /** Strong biometrics are available and enrolled. */
        Supported,

        /** The hardware is there, but no biometric is enrolled. */
        NotEnrolled,

        /** No usable biometric hardware. */
        Unsupported,
    }

    fun getSupportStatus(): BiometricSupportStatus =
        when (AndroidBiometricManager.from(context).canAuthenticate(AndroidBiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            AndroidBiometricManager.BIOMETRIC_SUCCESS -> BiometricSupportStatus.Supported
            AndroidBiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricSupportStatus.NotEnrolled
            else -> BiometricSupportStatus.Unsupported
        }
}
