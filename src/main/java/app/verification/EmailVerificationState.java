/*
 * Immutable pair of a loading flag and an optional EmailError, with equality and hash over both
 * fields and a toString labelled AxsEmailVerificationState. Two states are equal when their flags
 * match and their errors are the same constant or both null.
 */
package app.verification;

public final class EmailVerificationState {
    public final EmailError errorType;
    public final boolean isLoading;

    public EmailVerificationState(boolean isLoading, EmailError errorType) {
        this.isLoading = isLoading;
        this.errorType = errorType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailVerificationState)) {
            return false;
        }
        EmailVerificationState emailVerificationState = (EmailVerificationState) obj;
        return isLoading == emailVerificationState.isLoading
            && errorType == emailVerificationState.errorType;
    }

    @Override
    public final int hashCode() {
        int hashCode = Boolean.hashCode(isLoading) * 31;
        EmailError emailError = errorType;
        return hashCode + (emailError == null ? 0 : emailError.hashCode());
    }

    @Override
    public final String toString() {
        return "AxsEmailVerificationState(isLoading=" + isLoading + ", errorType=" + errorType + ")";
    }
}
