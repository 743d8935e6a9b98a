/*
 * Four verification failure kinds. getEntries exposes them as Kotlin EnumEntries in declaration
 * order, and CodeVerificationErrorMapping numbers them.
 */
package app.verification;

public enum CodeVerificationError {
    INVALID_CODE,
    EXPIRED_CODE,
    RESEND_ERROR,
    LIMIT_REACHED;

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
