/*
 * Implements BiometricLoginManager for the case where biometric sign-in is turned off. Support
 * always reads Unsupported. Save, restore and confirm each return a pending result that has
 * already failed with an UnsupportedOperationException, and clearing does nothing. Callers can use
 * one interface either way and handle the failure path instead of checking a flag.
 */
package com.belrelia.sdk.auth.managers.biometrics

import androidx.fragment.app.FragmentActivity
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.managers.AXSPendingResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * For host apps that turned biometric sign-in off: nothing is ever saved, and every biometric
 * action fails.
 */
class BiometricLoginDisabledManager : BiometricLoginManager {

    /**
     * Nothing ever updates this flow, so collectors see false for its whole lifetime.
     */
    override val biometricSessionAvailable: StateFlow<Boolean> = MutableStateFlow(false)

    override fun getBiometricLoginSupport(): BiometricManager.BiometricSupportStatus =
        BiometricManager.BiometricSupportStatus.Unsupported

    override fun saveLoginSession(activity: FragmentActivity, session: String): AXSPendingResult<Unit> =
        AXSPendingResult.failure(UnsupportedOperationException(MESSAGE))

    override fun restoreLoginSession(activity: FragmentActivity): AXSPendingResult<String> =
        AXSPendingResult.failure(UnsupportedOperationException(MESSAGE))

    override fun confirmWithBiometrics(activity: FragmentActivity): AXSPendingResult<Unit> =
        AXSPendingResult.failure(UnsupportedOperationException(MESSAGE))

    override fun clearSavedLoginSession() = Unit

    private companion object {
        const val MESSAGE = "Biometric login is disabled"
    }
}
