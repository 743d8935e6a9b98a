/*
 * Stores a modifier, a color and a defaults value, and on invoke draws them through
 * FragmentAttachUtil.ColorBox with the composer it receives, returning A_2.a.
 */
package app.ui.screens;

import fragment.FragmentAttachUtil;

import hg.A_2;

public final class BadgeContent implements vg.n_2 {
    public final q0.q_2 modifier;
    public final long color;
    public final int defaults;

    public BadgeContent(q0.q_2 modifier, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to e0.m and the second to Integer throws if invoke gets other
        // types or a null count.
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        FragmentAttachUtil.ColorBox(this.modifier, this.color, composer, e0.d_2.d0(7), this.defaults);
        return A_2.a;
    }
}
