/*
 * Graph node created on a SyncStore and marked as a DetachedNode, keyed by the venue store key and
 * carrying fixed window settings.
 */
package app.sync2;

import graph.DetachedNode;
import graph.GraphNode;

public final class PrefetchState extends GraphNode implements DetachedNode {
    public final runtime.KeyedLambda cacheKey;
    public final window.WindowSettings pool;

    public PrefetchState(SyncStore syncStore) {
        super(syncStore);
        this.cacheKey = VenueStoreKeys.key;
        this.pool = new window.WindowSettings(7, false, false);
    }
}
