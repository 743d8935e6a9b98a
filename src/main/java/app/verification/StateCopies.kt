package app.verification

/** This state with [isLoading] and [errorType] replaced (null clears the error). */
fun CodeVerificationState.copy(
    isLoading: Boolean = this.isLoading,
    errorType: CodeVerificationError? = this.errorType,
): CodeVerificationState = CodeVerificationState(isLoading, errorType)

/** This state with [isLoading] and [error] replaced (null clears the error). */
fun EmailVerificationState.copy(
    isLoading: Boolean = this.isLoading,
    error: EmailError? = this.errorType,
): EmailVerificationState = EmailVerificationState(isLoading, error)
