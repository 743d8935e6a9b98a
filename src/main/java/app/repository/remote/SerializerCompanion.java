/*
 * Hands out RemoteSerializer.INSTANCE as a KSerializer rather than building a serializer per call.
 */
package app.repository.remote;

import serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return RemoteSerializer.INSTANCE;
    }
}
