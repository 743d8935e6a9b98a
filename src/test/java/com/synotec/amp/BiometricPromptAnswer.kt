package com.synotec.amp

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * auth (J82, J133): the platform's biometric prompt as Robolectric runs it, keeping the crypto
 * object for the result as the platform does (Robolectric's own shadow answers without it, so no
 * key it guards could be used); [answer] is the user's answer to the prompt shown.
 */
@Implements(BiometricPrompt::class)
class BiometricPromptAnswer {

    @RealObject
    private lateinit var prompt: BiometricPrompt

    @Implementation
    protected fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        shown = Triple(prompt, crypto, executor to callback)
    }

    @Implementation
    protected fun authenticate(cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        shown = Triple(prompt, null, executor to callback)
    }

    companion object {
        private var shown: Triple<BiometricPrompt, BiometricPrompt.CryptoObject?, Pair<Executor, BiometricPrompt.AuthenticationCallback>>? = null

        /** Answers the prompt shown, if one is: a match ([pass]) or the user's cancel; gives its title. */
        fun answer(pass: Boolean): CharSequence? {
            val (prompt, crypto, callback) = shown ?: return null
            shown = null
            callback.first.execute {
                if (!pass) callback.second.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
                else callback.second.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                    ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto), ClassParameter.from(Int::class.javaPrimitiveType, 0)))
            }
            return prompt.title
        }
    }
}
