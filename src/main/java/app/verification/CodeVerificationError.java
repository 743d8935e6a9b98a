package app.verification;

/**
 * Entries are compared by identity. The switch mapping works by name, so reordering them is safe.
 */
public enum CodeVerificationError {
    INVALID_CODE,
    EXPIRED_CODE,
    RESEND_ERROR,
    LIMIT_REACHED;

    public static og.a_2 getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), in declaration order.
     */
    private static final og.a_2 $ENTRIES = lg.g_2.p(values());
}
