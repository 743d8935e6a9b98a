package binding;

import androidx.lifecycle.B_2;

import java.util.ArrayList;

/**
 * Pairs an owner with a list of observers; the list starts empty and is never replaced, only
 * mutated.
 */
public final class LifecycleBinding {
    public final B_2 owner;
    public final ArrayList observers;

    public LifecycleBinding(B_2 owner) {
        this.owner = owner;
        this.observers = new ArrayList();
    }
}
