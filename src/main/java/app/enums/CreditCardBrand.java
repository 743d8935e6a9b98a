/*
 * Card brands as GraphQL enum values, with an UNKNOWN_VALUE catch-all so that unrecognised server
 * values still map to a constant.
 */
package app.enums;

public enum CreditCardBrand {
    AMERICAN_EXPRESS,
    DINERS_CLUB,
    DISCOVER,
    JCB,
    MASTERCARD,
    VISA,
    UNKNOWN_VALUE;

    /**
     * Matching is exact and case-sensitive. "VISA" gives VISA, but "visa" or any unlisted brand
     * gives UNKNOWN_VALUE, and null gives null.
     */
    public static CreditCardBrand fromGraphQl(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "AMERICAN_EXPRESS":
                return AMERICAN_EXPRESS;
            case "DINERS_CLUB":
                return DINERS_CLUB;
            case "DISCOVER":
                return DISCOVER;
            case "JCB":
                return JCB;
            case "MASTERCARD":
                return MASTERCARD;
            case "VISA":
                return VISA;
            default:
                return UNKNOWN_VALUE;
        }
    }

    /**
     * Each known constant prints its own name, which fromGraphQl accepts back. UNKNOWN_VALUE
     * prints an empty string.
     */
    @Override
    public String toString() {
        switch (this) {
            case AMERICAN_EXPRESS:
                return "AMERICAN_EXPRESS";
            case DINERS_CLUB:
                return "DINERS_CLUB";
            case DISCOVER:
                return "DISCOVER";
            case JCB:
                return "JCB";
            case MASTERCARD:
                return "MASTERCARD";
            case VISA:
                return "VISA";
            default:
                return "";
        }
    }
}
