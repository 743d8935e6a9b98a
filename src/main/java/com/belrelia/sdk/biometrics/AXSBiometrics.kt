package com.belrelia.sdk.biometrics

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.biometrics.managers.crypthography.CryptographyManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManagerImpl
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal val managers = module {
    single { BiometricManager(androidContext()) }
    single { CryptographyManager() }
    single<BiometricPromptManager> { BiometricPromptManagerImpl(androidContext()) }
    single<BiometricEncryptionManager> { BiometricEncryptionManagerImpl(get(), get()) }
}

/**
 * Biometric authentication for the other plugins: device support, the biometric prompt, and
 * data encrypted with keys that only a biometric check unlocks.
 */
class AXSBiometrics : AxsSdkPlugin(managers)

// r12app1: the definitions of [managers] as functions of the resolving scope and its parameters,
// the form the app's merged definition lambda (app.data.RowMapperFactory kinds 11-15) calls them in.

@Suppress("UNUSED_PARAMETER")
internal fun createBiometricManager(scope: Scope, parameters: ParametersHolder): BiometricManager =
    BiometricManager(scope.androidContext())

@Suppress("UNUSED_PARAMETER")
internal fun createCryptographyManager(scope: Scope, parameters: ParametersHolder): CryptographyManager =
    CryptographyManager()

@Suppress("UNUSED_PARAMETER")
internal fun createBiometricPromptManager(scope: Scope, parameters: ParametersHolder): BiometricPromptManager =
    BiometricPromptManagerImpl(scope.androidContext())

@Suppress("UNUSED_PARAMETER")
internal fun createBiometricEncryptionManager(scope: Scope, parameters: ParametersHolder): BiometricEncryptionManager =
    BiometricEncryptionManagerImpl(scope.get(), scope.get())
