/*
 * Holds one shared KeyedLambda key built from VenueStoreKind's singleton instance.
 */
package app.sync2;

public abstract class VenueStoreKeys {
    public static final runtime.KeyedLambda key = new runtime.KeyedLambda(VenueStoreKind.INSTANCE, -1092249270, false);
}
