package axsauth

import app.auth.AxsCodeVerifyResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ticketing partner's auth API (base URL from the domain setting `axs_partner_auth_url`),
 * built by Retrofit over the client that carries [AxsAuthInterceptor]. It declares only the calls
 * the app makes.
 */
interface AxsAuthApi {

    /** The account state of a ticket e-mail address; a pending one is mailed a code. */
    @POST("api/email/check")
    suspend fun checkEmail(@Body body: EmailRequest): EmailStatusResponse

    /** Mails a new code to the address. */
    @POST("api/email/code")
    suspend fun resendCode(@Body body: EmailRequest): ResendCodeResponse

    /** Checks the code mailed to the address; a right one gives the user's ticketing tokens. */
    @POST("api/email/code/verify")
    suspend fun verifyCode(@Body body: VerifyCodeRequest): AxsCodeVerifyResponse
}
