/*
 * Five email verification failure kinds. getEntries exposes them as Kotlin EnumEntries in
 * declaration order, and EmailErrorMapping numbers them.
 */
package app.verification;

public enum EmailError {
    INVALID_EMAIL,
    NOT_EXIST,
    NO_INTERNET,
    API_ERROR,
    UNKNOWN;

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
