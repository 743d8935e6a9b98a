package app.ui.screens;

import hg.A_2;

/**
 * Draws nothing in either variant; only the skip path touches the composer.
 */
public final class EmptyContent implements vg.n_2 {
    public static final EmptyContent DEFAULT = new EmptyContent(0);
    public static final EmptyContent ALTERNATE = new EmptyContent(1);
    public final int variant;

    public EmptyContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        // N() is called only when the low bits equal 2 and y() holds; otherwise the call just
        // returns.
        if ((((Number) obj2).intValue() & 3) == 2) {
            e0.q_2 composerImpl = (e0.q_2) composer;
            if (composerImpl.y()) {
                composerImpl.N();
            }
        }
        return A_2.a;
    }
}
