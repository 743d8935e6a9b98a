/*
 * Builder for SavedFilterState: createNode makes the state from the owner and the cache key, and
 * build takes the node from the base builder and copies the four filter fields onto it. Assign the
 * filters before calling build, because they are copied by reference at that moment and later
 * reassignments on the spec do not reach the built state.
 */
package app.sync2;

import builder.NodeBuilder;
import graph.GraphNode;

public final class SavedFilterSpec extends NodeBuilder {
    public final runtime.KeyedLambda cacheKey;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter genreFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter regionFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter dateFilter;
    public com.belrelia.sdk.tickets.ui.shared.ArgumentTransformAdapter sortFilter;
    public final SyncContext owner;

    public SavedFilterSpec(SyncContext syncContext, String str, runtime.KeyedLambda cacheKey) {
        super(syncContext, str);
        this.owner = syncContext;
        this.cacheKey = cacheKey;
    }

    @Override
    public final GraphNode build() {
        SavedFilterState savedFilterState = (SavedFilterState) super.build();
        savedFilterState.sortFilter = this.sortFilter;
        savedFilterState.dateFilter = this.dateFilter;
        savedFilterState.regionFilter = this.regionFilter;
        savedFilterState.genreFilter = this.genreFilter;
        return savedFilterState;
    }

    @Override
    public final GraphNode createNode() {
        return new SavedFilterState(this.owner, this.cacheKey);
    }
}
