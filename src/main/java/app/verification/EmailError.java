package app.verification;

/**
 * Failure kinds of email verification. A mapping class switches on them by name.
 */
public enum EmailError {
    INVALID_EMAIL,
    NOT_EXIST,
    NO_INTERNET,
    API_ERROR,
    UNKNOWN;

    public static og.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final og.a_2 $ENTRIES = lg.g_2.p(values());
}
