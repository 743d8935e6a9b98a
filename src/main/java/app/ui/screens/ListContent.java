/*
 * Replays one ContextResolver.ColoredLabeledToggle call with the stored label, checked state,
 * callback, three colors and modifier, using the composer passed to invoke. onCheckedChange is
 * only forwarded, never called here.
 */
package app.ui.screens;

import hg.A_2;

import resolver.ContextResolver;

public final class ListContent implements vg.n_2 {
    public final String label;
    public final boolean checked;
    public final vg.k_2 onCheckedChange;
    public final long activeColor;
    public final long inactiveColor;
    public final long textColor;
    public final q0.q_2 modifier;
    public final int changed;

    public ListContent(String label, boolean checked, vg.k_2 onCheckedChange, long activeColor, long inactiveColor, long textColor, q0.q_2 modifier, int changed) {
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.m composer = (e0.m) obj;
        ((Integer) obj2).getClass();
        // changed | 1 keeps the caller's mask but sets bit 0, so 4 becomes 5. The mask then goes
        // through e0.d_2.d0.
        ContextResolver.ColoredLabeledToggle(this.label, this.checked, this.onCheckedChange, this.activeColor, this.inactiveColor, this.textColor, this.modifier, composer, e0.d_2.d0(this.changed | 1));
        return A_2.a;
    }
}
