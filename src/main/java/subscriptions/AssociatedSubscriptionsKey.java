/*
 * A StringKey subtype with one shared constant for the "AssociatedSubscriptions" name. The
 * constructor only passes the name on to StringKey.
 */
package subscriptions;

import app.settings2.StringKey;

public final class AssociatedSubscriptionsKey extends StringKey {
    public static final AssociatedSubscriptionsKey ASSOCIATED_SUBSCRIPTIONS = new AssociatedSubscriptionsKey("AssociatedSubscriptions");

    public AssociatedSubscriptionsKey(String str) {
        super(str);
    }
}
