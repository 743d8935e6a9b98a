/*
 * Payment instrument kinds parsed from GraphQL, with UNKNOWN_VALUE for any other string.
 */
package app.enums;

public enum PaymentInstrumentType {
    SAVED_CREDIT_CARD,
    UNKNOWN_VALUE;

    /**
     * Null stays null, and only the exact string "SAVED_CREDIT_CARD" matches.
     */
    public static PaymentInstrumentType fromGraphQl(String str) {
        if (str == null) {
            return null;
        }
        return (str.equals("SAVED_CREDIT_CARD")) ? SAVED_CREDIT_CARD : UNKNOWN_VALUE;
    }

    @Override
    public String toString() {
        switch (this) {
            case SAVED_CREDIT_CARD:
                return "SAVED_CREDIT_CARD";
            default:
                return "";
        }
    }
}
