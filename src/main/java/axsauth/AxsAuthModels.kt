package axsauth

/** The body of the e-mail calls of [AxsAuthApi]: the address the tickets were bought with. */
data class EmailRequest(val email: String)

/** The body of [AxsAuthApi.verifyCode]: the address and the code mailed to it. */
data class VerifyCodeRequest(val email: String, val code: String)

/**
 * The answer of [AxsAuthApi.checkEmail]: [status] is "verified" (the address has a verified
 * account), "pending" (a code was mailed to it, to be entered) or "not_exist" (no account).
 */
data class EmailStatusResponse(val status: String?)

/**
 * The answer of [AxsAuthApi.resendCode]: whether a new code was mailed ([sent] false when the
 * resend limit is reached), or the message of a refusal.
 */
data class ResendCodeResponse(val sent: Boolean, val errorMessage: String?)
