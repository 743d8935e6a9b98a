/*
 * Product sort keys as GraphQL enum values, converted both ways by name.
 */
package app.enums;

public enum ProductSortKeys2 {
    HANDLE,
    ID,
    RELEVANCE,
    TITLE,
    UNKNOWN_VALUE;

    /**
     * Null gives null, and any unmatched or differently cased string gives UNKNOWN_VALUE; for
     * example "PRICE" and "title" both give UNKNOWN_VALUE.
     */
    public static ProductSortKeys2 fromGraphQl(String str) {
        if (str == null) {
            return null;
        }
        switch (str) {
            case "HANDLE":
                return HANDLE;
            case "ID":
                return ID;
            case "RELEVANCE":
                return RELEVANCE;
            case "TITLE":
                return TITLE;
            default:
                return UNKNOWN_VALUE;
        }
    }

    /**
     * Known keys print their own name, which is what fromGraphQl accepts. UNKNOWN_VALUE prints an
     * empty string.
     */
    @Override
    public String toString() {
        switch (this) {
            case HANDLE:
                return "HANDLE";
            case ID:
                return "ID";
            case RELEVANCE:
                return "RELEVANCE";
            case TITLE:
                return "TITLE";
            default:
                return "";
        }
    }
}
