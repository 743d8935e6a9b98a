/*
 * Error codes a metafield delete can return, parsed from and printed as their GraphQL names.
 */
package app.enums;

public enum MetafieldDeleteErrorCode {
    INVALID_OWNER,
    METAFIELD_DOES_NOT_EXIST,
    UNKNOWN_VALUE;

    /**
     * Null gives null. Anything other than the two exact names, for example "invalid_owner", gives
     * UNKNOWN_VALUE.
     */
    public static MetafieldDeleteErrorCode fromGraphQl(String str) {
        if (str == null) {
            return null;
        }
        if (str.equals("INVALID_OWNER")) {
            return INVALID_OWNER;
        } else if (str.equals("METAFIELD_DOES_NOT_EXIST")) {
            return METAFIELD_DOES_NOT_EXIST;
        } else {
            return UNKNOWN_VALUE;
        }
    }

    /**
     * UNKNOWN_VALUE prints as an empty string, not as its own name.
     */
    @Override
    public String toString() {
        switch (this) {
            case INVALID_OWNER:
                return "INVALID_OWNER";
            case METAFIELD_DOES_NOT_EXIST:
                return "METAFIELD_DOES_NOT_EXIST";
            default:
                return "";
        }
    }
}
