/*
 * Declares four outcome constants, Canceled, Completed, Failed and LinkClicked, which getEntries
 * exposes as Kotlin EnumEntries in declaration order.
 */
package app.cart;

public enum CheckoutOutcome {
    Canceled,
    Completed,
    Failed,
    LinkClicked;

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
