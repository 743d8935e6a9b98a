/*
 * Replays a SearchBars.SearchField call. invoke forwards the stored text, content and container
 * colors, click callback, modifier, icon color, shape and enabled flag, along with the composer
 * and defaults. onClick is only passed on, never called here.
 */
package app.ui.screens;

import hg.A_2;

import x0.Z_2;

public final class SearchFieldContent implements vg.n_2 {
    public final String text;
    public final long contentColor;
    public final long containerColor;
    public final vg.a_2 onClick;
    public final q0.q_2 modifier;
    public final long iconColor;
    public final Z_2 shape;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public SearchFieldContent(String text, long contentColor, long containerColor, vg.a_2 onClick, q0.q_2 modifier, long iconColor, Z_2 shape, boolean enabled, int changed, int defaults) {
        this.text = text;
        this.contentColor = contentColor;
        this.containerColor = containerColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.iconColor = iconColor;
        this.shape = shape;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // The changed mask goes out with bit 0 set, so 8 becomes 9, while defaults is forwarded
        // untouched.
        SearchBars.SearchField(this.text, this.contentColor, this.containerColor, this.onClick, this.modifier, this.iconColor, this.shape, this.enabled, composer, e0.d_2.d0(this.changed | 1), this.defaults);
        return A_2.a;
    }
}
