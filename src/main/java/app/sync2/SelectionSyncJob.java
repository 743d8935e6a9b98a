/*
 * Coroutine body that prunes a selection set against the store's back stack. Each selected entry
 * that the back stack no longer lists, and that the excluded list does not hold, is removed
 * through the store's state. The job finishes in one pass and never suspends.
 */
package app.sync2;

import result.ResultKt;

import scope.CoroutineScope;

import flow.core.MutableStateFlow;

import state.MutableState;

import common.UnitValue;

import continuation.Continuation;
import functions.SuspendFunction2;
import graph.EntryHost;
import intrinsics.CoroutineSingletons;
import suspend.SuspendLambda;

import java.util.List;
import java.util.Set;

public final class SelectionSyncJob extends SuspendLambda implements SuspendFunction2 {
    public final SyncStore store;
    public final snapshot.SnapshotList excluded;
    public final MutableState selections;

    public SelectionSyncJob(MutableState mutableState, SyncStore syncStore, snapshot.SnapshotList excluded, Continuation continuation) {
        super(2, continuation);
        this.selections = mutableState;
        this.store = syncStore;
        this.excluded = excluded;
    }

    /**
     * Gives each invocation a fresh job sharing the same selections, store and exclusion list; the
     * scope argument is ignored.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SyncStore syncStore = this.store;
        return new SelectionSyncJob(this.selections, syncStore, this.excluded, continuation);
    }

    /**
     * Runs the new job's body directly and returns Unit instead of the body's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionSyncJob selectionSyncJob = (SelectionSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        selectionSyncJob.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the job was resumed with a failure result, before any entry is touched.
        ResultKt.throwOnFailure(obj);
        // Remove every selected entry that is neither in the host's entry list nor excluded
        for (graph.GraphEntry entry : (Set<graph.GraphEntry>) this.selections.getValue()) {
            EntryHost host = this.store;
            // An entry missing from the back stack survives only if excluded holds it; for
            // example, selections {a, b} with back stack [a] and an empty excluded list removes
            // only b.
            if (!((List) ((MutableStateFlow) host.getState().backStack.entries).getValue()).contains(entry) && !this.excluded.contains(entry)) {
                host.getState().remove(entry);
            }
        }
        return UnitValue.INSTANCE;
    }
}
