/*
 * Captures a modifier, three padding values and a color. On invoke it passes them with the
 * composer to HeaderHtmlFactory.Header and returns A_2.a.
 */
package app.ui.screens;

import header.HeaderHtmlFactory;

import hg.A_2;

public final class PaddedContent implements vg.n_2 {
    public final q0.q_2 modifier;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final long color;

    public PaddedContent(q0.q_2 modifier, float paddingStart, float paddingTop, float paddingEnd, long color, int changed) {
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // No bottom padding is stored. paddingStart, paddingTop and paddingEnd go out in that
        // order, followed by the color and a constant d0(7).
        HeaderHtmlFactory.Header(this.modifier, this.paddingStart, this.paddingTop, this.paddingEnd, this.color, composer, e0.d_2.d0(7));
        return A_2.a;
    }
}
