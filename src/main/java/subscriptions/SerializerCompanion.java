/*
 * Hands out SubscriptionsSerializer.INSTANCE as a KSerializer rather than building a serializer
 * per call.
 */
package subscriptions;

import serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return SubscriptionsSerializer.INSTANCE;
    }
}
