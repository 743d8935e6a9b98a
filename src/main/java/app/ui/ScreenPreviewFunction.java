/*
 * Dispatches by kind to one of seven composables, each of which takes the stored text and modifier
 * plus a composer. Every branch computes its flags from the constant 49 through e0.d_2.d0 rather
 * than from any instance field, so repeated invocations pass identical flags. All branches return
 * A_2.a.
 */
package app.ui;

import Bg.I_2;

import hg.A_2;

import q0.q_2;

public final class ScreenPreviewFunction implements vg.n_2 {

    public final int kind;

    public final String text;
    public final q_2 modifier;

    /**
     * kind picks the callee; text and modifier are the only values forwarded to it.
     */
    public ScreenPreviewFunction(String text, q_2 modifier, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object number) {
        // kind is read once into a local, and the switch below uses that copy.
        int kindLocalCopy = this.kind;

        e0.m composerInterface = (e0.m) object;

        // Unboxing throws ClassCastException if the second argument is not an Integer, and
        // NullPointerException if it is null, before any branch runs.
        int intValue = ((Integer) number).intValue();
        switch (kindLocalCopy) {
            // Kinds 0 and 1 both reach xg.a_2.d with the same arguments.
            case 0: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                xg.a_2.d(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            case 1: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                xg.a_2.d(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            case 2: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                Qf.a_2.d(this.text, modifierParam, composerInterface,
                    changedFlags);
                return A_2.a;
            }
            case 3: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                Nc.b_2.k(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            case 4: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                na.m.q(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            case 5: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                I_2.c(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            case 6: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                Ob.d_2.i(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
            // Handles kind 7 and any value outside 0 to 6, negatives included.
            default: {
                int changedFlags = e0.d_2.d0((49));

                q_2 modifierParam = this.modifier;
                Dc.b_2.d(this.text, modifierParam, composerInterface,
                        changedFlags);
                return A_2.a;
            }
        }
    }
}
