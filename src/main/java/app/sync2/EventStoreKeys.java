/*
 * Holds one shared KeyedLambda key built from EventStoreKind's singleton instance.
 */
package app.sync2;

public abstract class EventStoreKeys {
    public static final runtime.KeyedLambda key = new runtime.KeyedLambda(EventStoreKind.INSTANCE, 127448943, false);
}
