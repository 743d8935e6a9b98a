/*
 * Requests a new verification code and reflects the outcome in uiState. A null or blank email sets
 * RESEND_ERROR without calling the repository. Otherwise loading is switched on and any error
 * cleared before the request.
 */
package app.verification

import logging.ErrorReporter
import com.synotec.source.axs.exception.AxsException
import kotlinx.coroutines.flow.update

internal suspend fun EmailVerificationViewModel2.resendCode(
    email: String?
) {
    if (email == null || email.isBlank()) {
        uiState.update { current ->
            current.copy(
                errorType = CodeVerificationError.RESEND_ERROR
            )
        }
        return
    }
    uiState.update { current ->
        current.copy(
            isLoading = true,
            errorType = null
        )
    }

    // runCatching traps every Throwable. onFailure keeps only AxsException and rethrows the rest,
    // so other failures still propagate to the caller.
    runCatching {
        authRepository.resendVerificationCode(email)
    }.onSuccess { result ->
        when (result) {
            is ResendSuccess -> {
                if (result.success) {
                    // A successful ResendSuccess replaces the whole state with a fresh one instead
                    // of copying it. An unsuccessful one maps to LIMIT_REACHED, and any other
                    // result type maps to RESEND_ERROR.
                    uiState.update { CodeVerificationState(false, null) }
                } else {
                    setError(CodeVerificationError.LIMIT_REACHED)
                }
            }

            else -> {
                setError(CodeVerificationError.RESEND_ERROR)
            }
        }
    }.onFailure { ex ->
        when (ex) {
            is AxsException -> {
                ErrorReporter.e(ex)
                setError(CodeVerificationError.RESEND_ERROR)
            }

            else -> throw ex
        }
    }
}
