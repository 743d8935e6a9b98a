/*
 * Shows a strong-biometric prompt and turns its callbacks into one suspended result. The coroutine
 * resumes with success on authentication, or with a failure holding the error text, and callbacks
 * run on the main thread.
 */
package com.belrelia.sdk.biometrics.managers.prompt

import android.content.Context
import android.os.Build
import android.os.Handler

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.os.ExecutorCompat
import androidx.fragment.app.FragmentActivity

import com.belrelia.sdk.base.ui.R
import com.belrelia.sdk.biometrics.models.BiometricPromptConfig
import com.belrelia.sdk.managers.AXSPendingResult

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import javax.crypto.Cipher

/**
 * Default implementation of [BiometricPromptManager].
 */
internal class BiometricPromptManagerImpl(private val context: Context) :
    BiometricPromptManager {

    override fun showBiometricPrompt(
        activity: FragmentActivity,
        config: BiometricPromptConfig,
        cipher: Cipher?
    ): AXSPendingResult<BiometricPrompt.AuthenticationResult> = AXSPendingResult {
        // Only error and success resume the coroutine. A rejected biometric leaves the prompt
        // open, so the caller waits until the user succeeds, cancels or hits an error.
        suspendCoroutine { cont ->
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(config.title)
                .setSubtitle(config.subtitle)
                .setNegativeButtonText(context.getString(R.string.axs_app_shared_cancel))
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .build()

            val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
                // The error code is dropped, and pressing the cancel button also arrives here, so
                // cancellation becomes a failure holding only its message.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                    cont.resume(Result.failure(Throwable(errString.toString())))

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    cont.resume(Result.success(result))
            }

            // Context.getMainExecutor exists from API 28. Older versions wrap a main-looper
            // Handler instead, so callbacks land on the main thread either way.
            val executor =
                if (Build.VERSION.SDK_INT >= 28) context.mainExecutor else ExecutorCompat.create(
                    Handler(context.mainLooper)
                )

            val biometricPrompt = BiometricPrompt(activity, executor, authenticationCallback)

            // Without a cipher the prompt only authenticates, and the result's cryptoObject is
            // null.
            if (cipher != null) {
                val crypto = BiometricPrompt.CryptoObject(cipher)
                biometricPrompt.authenticate(promptInfo, crypto)
            } else {
                biometricPrompt.authenticate(promptInfo)
            }
        }
    }

}
