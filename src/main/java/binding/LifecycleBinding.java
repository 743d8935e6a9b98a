/*
 * Holds a Lifecycle together with an observer list that starts empty for each new instance.
 */
package binding;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class LifecycleBinding {
    public final Lifecycle owner;
    public final ArrayList observers;

    public LifecycleBinding(Lifecycle owner) {
        this.owner = owner;
        this.observers = new ArrayList();
    }
}
