/*
 * Replays a SearchBars.SearchInput call using the composer that invoke receives, then returns
 * A_2.a. The stored arguments are the text, enabled flag, two colors, S_2 text style, click
 * callback, modifier, icon color and shape.
 */
package app.ui.screens;

import Y0.S_2;

import hg.A_2;

import x0.Z_2;

public final class SearchInputContent implements vg.n_2 {
    public final String text;
    public final boolean enabled;
    public final long contentColor;
    public final long containerColor;
    public final S_2 textStyle;
    public final vg.a_2 onClick;
    public final q0.q_2 modifier;
    public final long iconColor;
    public final Z_2 shape;
    public final int changed;
    public final int defaults;

    public SearchInputContent(String text, boolean enabled, long contentColor, long containerColor, S_2 textStyle, vg.a_2 onClick, q0.q_2 modifier, long iconColor, Z_2 shape, int changed, int defaults) {
        this.text = text;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.iconColor = iconColor;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer for the cast to pass; its value is
        // otherwise not used.
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // Only bit 0 of changed is forced on, so 2 becomes 3. defaults is passed as is.
        SearchBars.SearchInput(this.text, this.enabled, this.contentColor, this.containerColor, this.textStyle, this.onClick, this.modifier, this.iconColor, this.shape, composer, e0.d_2.d0(this.changed | 1), this.defaults);
        return A_2.a;
    }
}
