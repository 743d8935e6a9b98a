/*
 * Submits a code and email to the auth repository and, on success, saves the returned access and
 * refresh tokens before requesting NavigateToTickets. A blank email, or a null or blank code, sets
 * INVALID_CODE without a request. Expired-code and other AxsException failures are reported and
 * mapped to EXPIRED_CODE and INVALID_CODE.
 */
package app.verification

import logging.ErrorReporter
import com.synotec.source.axs.exception.AxsApiExpiredException
import com.synotec.source.axs.exception.AxsException
import app.auth.AxsLoginData as LoginData
import kotlinx.coroutines.flow.update

internal suspend fun EmailVerificationViewModel2.verifyCode(
    email: String,
    code: String?
) {
    if (email.isBlank() || code == null || code.isBlank()) {
        uiState.update { current ->
            current.copy(
                errorType = CodeVerificationError.INVALID_CODE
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
    try {
        // The cast requires the repository result to be LoginData. A result of another type raises
        // ClassCastException, which neither catch clause below handles.
        val data = authRepository.submitVerificationCode(code, email) as LoginData
        axsManager.saveTokens(
            accessToken = data.accessToken,
            refreshToken = data.refreshToken
        )
        submitInput(MarkerValue.NavigateToTickets)
    } catch (ex: AxsApiExpiredException) {
        ErrorReporter.e(ex)
        setError(CodeVerificationError.EXPIRED_CODE)
    } catch (ex: AxsException) {
        ErrorReporter.e(ex)
        setError(CodeVerificationError.INVALID_CODE)
    }
}
