package auth

import app.auth.AxsLoginData
import app.verification.ResendRefused
import app.verification.ResendResult
import app.verification.ResendSuccess
import axsauth.AxsAuthApi
import axsauth.EmailRequest
import axsauth.VerifyCodeRequest
import com.synotec.source.axs.exception.AxsApiException
import com.synotec.source.axs.exception.AxsCalls

/**
 * The code step of the ticket email verification, through the partner's auth API: a new code for
 * an address, and the check of the code that gives the user's ticketing tokens. Failures throw
 * the exceptions of [AxsCalls.run].
 */
class AuthRepository(private val authApi: AxsAuthApi) {

    suspend fun resendVerificationCode(email: String): ResendResult {
        val response = AxsCalls.run { authApi.resendCode(EmailRequest(email)) }
        return if (response.errorMessage != null) ResendRefused(response.errorMessage) else ResendSuccess(response.sent)
    }

    /** The tokens for a right [code]; an answer without both tokens throws [AxsApiException]. */
    suspend fun submitVerificationCode(code: String, email: String): AxsLoginData {
        val response = AxsCalls.run { authApi.verifyCode(VerifyCodeRequest(email, code)) }
        val accessToken = response.accessCode
        val refreshToken = response.refreshToken
        if (accessToken.isNullOrBlank() || refreshToken.isNullOrBlank()) {
            throw AxsApiException(200, response.errorMessage ?: "No tokens for the code")
        }
        return AxsLoginData(accessToken, refreshToken)
    }
}
