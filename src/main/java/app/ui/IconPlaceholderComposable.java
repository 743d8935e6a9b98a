/*
 * Stateless composable callback that passes the ic_events_contest drawable to a0.c0_2.a, or calls
 * N on the composer instead, so one shared instance serves all callers.
 */
package app.ui;

import a0.c0_2;

import e0.q_2;

import hg.A_2;

public final class IconPlaceholderComposable implements vg.n_2 {
    public static final IconPlaceholderComposable instance = new IconPlaceholderComposable();

    @Override
    public final Object invoke(Object composerInterface, Object changed) {
        e0.m composerInterface2 = (e0.m) composerInterface;
        int intValue = ((Number) changed).intValue();
        // Skips drawing only when the low two bits equal 2 and y() is true: 6 & 3 is 2, while 7 &
        // 3 is 3.
        if ((intValue & 3) == 2 && ((q_2) composerInterface2).y()) {
            ((q_2) composerInterface2).N();
        } else {
            c0_2.a(Nc.b_2.O(R.drawable.ic_events_contest, composerInterface2, 0), null, androidx.compose.foundation.layout.c_2.l(q0.n_2.b, 28), ((k4.a_2) ((q_2) composerInterface2).k(k4.d_2.a)).h, composerInterface2, 432, 0);
        }
        return A_2.a;
    }
}
