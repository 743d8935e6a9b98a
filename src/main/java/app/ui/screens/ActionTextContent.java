/*
 * Holds the text, modifier, color and style for one TextScreenBuilder.Text call and replays it
 * later. invoke takes the composer as its first argument and an Integer as its second, then
 * forwards the stored values with e0.d_2.d0(1) and returns A_2.a.
 */
package app.ui.screens;

import app.viewtracking.TextScreenBuilder;

import Y0.S_2;

import hg.A_2;

public final class ActionTextContent implements vg.n_2 {
    public final int variant;
    public final String text;
    public final q0.q_2 modifier;
    public final long color;
    public final S_2 textStyle;

    public ActionTextContent(String text, q0.q_2 modifier, long color, S_2 textStyle, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The second argument must be a non-null Integer or the cast throws; its value is
                // not passed on. Both branches make the same call, so variant does not change what
                // is drawn.
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                TextScreenBuilder.Text(this.text, this.modifier, this.color, this.textStyle, composer, e0.d_2.d0(1));
                return A_2.a;
            }
            default: {
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                TextScreenBuilder.Text(this.text, this.modifier, this.color, this.textStyle, composer, e0.d_2.d0(1));
                return A_2.a;
            }
        }
    }
}
