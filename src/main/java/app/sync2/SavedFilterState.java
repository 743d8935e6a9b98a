/*
 * Graph node holding a saved filter set: a fixed cache key plus genre, region, date and sort
 * adapters, which start null and are filled in by SavedFilterSpec.build.
 */
package app.sync2;

import graph.GraphNode;

public final class SavedFilterState extends GraphNode {
    public final runtime.KeyedLambda cacheKey;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter genreFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter regionFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter dateFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter sortFilter;

    public SavedFilterState(SyncContext syncContext, runtime.KeyedLambda cacheKey) {
        super(syncContext);
        this.cacheKey = cacheKey;
    }
}
