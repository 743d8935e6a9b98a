/*
 * Validation error codes from GraphQL user errors, each mapped one to one onto a constant.
 * UNKNOWN_VALUE absorbs any code not listed, so fromGraphQl returns a constant for an unlisted
 * code instead of throwing.
 */
package app.enums;

public enum UserErrorCode {
    BLANK,
    INCLUSION,
    INVALID_OWNER,
    INVALID_TYPE,
    INVALID_VALUE,
    LESS_THAN_OR_EQUAL_TO,
    PRESENT,
    TOO_LONG,
    TOO_SHORT,
    UNKNOWN_VALUE;

    /**
     * The lookup is an exact string switch. Null returns null rather than UNKNOWN_VALUE, so
     * callers must handle both outcomes. For example "TOO_LONG" gives TOO_LONG, while "TOO_LONG "
     * with a trailing space gives UNKNOWN_VALUE.
     */
    public static UserErrorCode fromGraphQl(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "BLANK":
                return BLANK;
            case "INCLUSION":
                return INCLUSION;
            case "INVALID_OWNER":
                return INVALID_OWNER;
            case "INVALID_TYPE":
                return INVALID_TYPE;
            case "INVALID_VALUE":
                return INVALID_VALUE;
            case "LESS_THAN_OR_EQUAL_TO":
                return LESS_THAN_OR_EQUAL_TO;
            case "PRESENT":
                return PRESENT;
            case "TOO_LONG":
                return TOO_LONG;
            case "TOO_SHORT":
                return TOO_SHORT;
            default:
                return UNKNOWN_VALUE;
        }
    }

    /**
     * Each known constant prints its name, so fromGraphQl(code.toString()) returns the same
     * constant. UNKNOWN_VALUE prints an empty string.
     */
    @Override
    public String toString() {
        switch (this) {
            case BLANK:
                return "BLANK";
            case INCLUSION:
                return "INCLUSION";
            case INVALID_OWNER:
                return "INVALID_OWNER";
            case INVALID_TYPE:
                return "INVALID_TYPE";
            case INVALID_VALUE:
                return "INVALID_VALUE";
            case LESS_THAN_OR_EQUAL_TO:
                return "LESS_THAN_OR_EQUAL_TO";
            case PRESENT:
                return "PRESENT";
            case TOO_LONG:
                return "TOO_LONG";
            case TOO_SHORT:
                return "TOO_SHORT";
            default:
                return "";
        }
    }
}
