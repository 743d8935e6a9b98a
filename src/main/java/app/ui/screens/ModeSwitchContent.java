/*
 * Replays a labeled toggle with a stored label, checked state, modifier and callback; the
 * constructor used decides which composable draws it. The overload that takes the callback before
 * the modifier sets variant 0, which routes to ContextResolver.LabeledToggle. The one that takes
 * the modifier first sets variant 1, which routes to Repository.LabeledOption.
 */
package app.ui.screens;

import hg.A_2;

import repository.Repository;

import resolver.ContextResolver;

public final class ModeSwitchContent implements vg.n_2 {
    public final int variant;
    public final String label;
    public final boolean checked;
    public final q0.q_2 modifier;
    public final vg.k_2 onCheckedChange;
    public final int changed;

    public ModeSwitchContent(String label, boolean checked, q0.q_2 modifier, vg.k_2 onCheckedChange, int changed) {
        this.variant = 1;
        this.label = label;
        this.checked = checked;
        this.modifier = modifier;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    /**
     * Only the argument order tells the two constructors apart. Swapping modifier and callback at
     * a call site changes which composable runs.
     */
    public ModeSwitchContent(String label, boolean checked, vg.k_2 onCheckedChange, q0.q_2 modifier, int changed) {
        this.variant = 0;
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                ContextResolver.LabeledToggle(e0.d_2.d0(this.changed | 1), composer, this.label, this.modifier, this.onCheckedChange, this.checked);
                return A_2.a;
            }
            default: {
                e0.m composer = (e0.m) obj;
                ((Integer) obj2).getClass();
                Repository.LabeledOption(e0.d_2.d0(this.changed | 1), composer, this.label, this.modifier, this.onCheckedChange, this.checked);
                return A_2.a;
            }
        }
    }
}
