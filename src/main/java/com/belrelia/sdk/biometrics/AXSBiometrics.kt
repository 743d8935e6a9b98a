package com.belrelia.sdk.biometrics

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.biometrics.managers.BiometricManager
import com.belrelia.sdk.biometrics.managers.crypthography.CryptographyManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManager
import com.belrelia.sdk.biometrics.managers.encryption.BiometricEncryptionManagerImpl
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManager
import com.belrelia.sdk.biometrics.managers.prompt.BiometricPromptManagerImpl
import org.koin.android.ext.koin.androidContext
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
