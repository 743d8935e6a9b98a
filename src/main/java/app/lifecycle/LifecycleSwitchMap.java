/*
 * Maps androidx Lifecycle.Event ordinals to switch case numbers: ON_CREATE is 1, ON_RESUME 2,
 * ON_STOP 3 and ON_DESTROY 4, and every other event stays 0.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

// Switch case indices for lifecycle events.
abstract public class LifecycleSwitchMap {
    static public final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized from the event count at runtime, so every ordinal has a slot.
        int[] switchMap = new int[Lifecycle.Event.values().length];
        // Each assignment has its own try block, so a missing constant leaves only its own slot at
        // 0 and does not skip the others.
        try {
            switchMap[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = switchMap;
    }
}
