package app.cart;

/**
 * Outcomes of a checkout.
 */
public enum CheckoutOutcome {
    Canceled,
    Completed,
    Failed,
    LinkClicked;

    public static og.a_2 getEntries() {
        return $ENTRIES;
    }

    private static final og.a_2 $ENTRIES = lg.g_2.p(values());
}
