package app.verification

/** What a request for a new verification code came to. */
sealed class ResendResult

/** The API took the request: [success] is false when no code was sent (the resend limit). */
data class ResendSuccess(val success: Boolean) : ResendResult()

/** The API refused the request with [message]. */
data class ResendRefused(val message: String?) : ResendResult()
