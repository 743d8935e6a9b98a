/*
 * Immutable pair of a loading flag and an optional CodeVerificationError, with equality and hash
 * over both fields and a toString labelled AxsCodeVerificationState. copy keeps the given state's
 * loading flag and replaces only the error, e.g. copy of (true, INVALID_CODE) with null gives
 * (true, null).
 */
package app.verification;

public final class CodeVerificationState {
    public final CodeVerificationError errorType;
    public final boolean isLoading;

    public CodeVerificationState(boolean isLoading, CodeVerificationError errorType) {
        this.isLoading = isLoading;
        this.errorType = errorType;
    }

    public static CodeVerificationState copy(CodeVerificationState state, CodeVerificationError errorType) {
        boolean isLoading = state.isLoading;
        return new CodeVerificationState(isLoading, errorType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeVerificationState)) {
            return false;
        }
        CodeVerificationState codeVerificationState = (CodeVerificationState) obj;
        return this.isLoading == codeVerificationState.isLoading
            && this.errorType == codeVerificationState.errorType;
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        CodeVerificationError codeVerificationError = errorType;
        // A null errorType adds 0, so the hash is then Boolean.hashCode(isLoading) * 31.
        return hashCode + (codeVerificationError == null ? 0 : codeVerificationError.hashCode());
    }

    @Override
    public final String toString() {
        return "AxsCodeVerificationState(isLoading=" + this.isLoading + ", errorType=" + this.errorType + ")";
    }
}
