package com.belrelia.sdk.auth.managers.biometrics

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.flow.StateFlow

/**
 * Signing in with biometrics: a login session saved encrypted under a biometric key, read back
 * after a biometric check.
 */
interface BiometricLoginManager {

    /** Whether a saved login session can be used for a biometric sign-in. */
    val biometricSessionAvailable: StateFlow<Boolean>

    fun getBiometricLoginSupport(): BiometricManager.BiometricSupportStatus

    /** Saves [session] encrypted, after the user confirmed with biometrics. */
    fun saveLoginSession(activity: FragmentActivity, session: String): AXSPendingResult<Unit>

    /** Reads the saved session back, after the user confirmed with biometrics. */
    fun restoreLoginSession(activity: FragmentActivity): AXSPendingResult<String>

    /** Asks the user to confirm with biometrics, e.g. before biometric sign-in is turned on. */
    fun confirmWithBiometrics(activity: FragmentActivity): AXSPendingResult<Unit>

    fun clearSavedLoginSession()
}
