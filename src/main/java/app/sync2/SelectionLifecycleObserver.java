/*
 * Keeps one graph entry in a shared selection list in step with a lifecycle: ON_START adds it if
 * absent, ON_STOP removes it, and no event adds it twice.
 */
package app.sync2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class SelectionLifecycleObserver implements LifecycleEventObserver {
    public final boolean retainSelection;
    public final graph.GraphEntry item;
    public final snapshot.SnapshotList selections;

    public SelectionLifecycleObserver(snapshot.SnapshotList selections, graph.GraphEntry item, boolean retainSelection) {
        this.retainSelection = retainSelection;
        this.selections = selections;
        this.item = item;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        graph.GraphEntry entry = this.item;
        boolean retain = this.retainSelection;
        snapshot.SnapshotList list = this.selections;
        // With retainSelection set, any event re-adds the entry; on ON_STOP it is still added
        // first and then removed, so after a stop it is absent either way.
        if (retain && !list.contains(entry)) {
            list.add(entry);
        }
        if (event == Lifecycle.Event.ON_START && !list.contains(entry)) {
            list.add(entry);
        }
        if (event == Lifecycle.Event.ON_STOP) {
            list.remove(entry);
        }
    }
}
