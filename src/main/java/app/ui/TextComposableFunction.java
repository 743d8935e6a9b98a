/*
 * Calls the composable sa.l.g with a stored label, a long fontSize, an S_2 style and a modifier,
 * as a two-argument callback that takes a composer and an Integer. Both switch branches make the
 * identical call and return A_2.a.
 */
package app.ui;

import Y0.S_2;

import hg.A_2;

import q0.q_2;

public final class TextComposableFunction implements vg.n_2 {

    public final int kind;

    public final String label;
    public final long fontSize;
    public final S_2 style;
    public final q_2 modifier;
    public final int changed;
    public final int flags;

    /**
     * The argument named changed goes to the field flags, and the argument named flags goes to
     * changed, so the value ORed in invoke comes from the former.
     */
    public TextComposableFunction(String label, long fontSize, S_2 style, q_2 modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.fontSize = fontSize;
        this.style = style;
        this.modifier = modifier;
        this.flags = changed;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        switch (this.kind) {
            case 0: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) number).intValue();
                // Sets the lowest bit of the flags field, so 2 becomes 3, then passes it through
                // e0.d_2.d0. The changed field is forwarded unmodified as the last argument.
                int changedFlags = e0.d_2.d0((this.flags | 1));

                S_2 styleParam = this.style;

                q_2 modifierParam = this.modifier;
                int changedParam = this.changed;

                sa.l.g(this.label, this.fontSize, styleParam, modifierParam, composerInterface, changedFlags, changedParam);
                return A_2.a;
            }
            default: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) number).intValue();
                int changedFlags = e0.d_2.d0((this.flags | 1));

                S_2 styleParam = this.style;

                q_2 modifierParam = this.modifier;
                int changedParam = this.changed;

                sa.l.g(this.label, this.fontSize, styleParam, modifierParam, composerInterface, changedFlags, changedParam);
                return A_2.a;
            }
        }
    }
}
