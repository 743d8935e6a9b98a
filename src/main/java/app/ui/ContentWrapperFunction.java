/*
 * Calls the composable pa.i_2.m with the captured title, modifier, subtitle, description and
 * options, as a two-argument callback that takes a composer and an Integer. Both branches of the
 * kind switch make the identical call, so kind does not change what runs, and each returns A_2.a.
 */
package app.ui;

import hg.A_2;

import q0.q_2;

public final class ContentWrapperFunction implements vg.n_2 {
    public final String title;
    public final q_2 modifier;
    public final String subtitle;
    public final String description;
    public final N0.k_2 options;
    public final int changed;
    public final int flags;

    public final int kind;

    /**
     * The label argument is stored as title and is passed first to pa.i_2.m; changed and flags
     * keep their argument names.
     */
    public ContentWrapperFunction(String label, q_2 modifier, String subtitle, String description, N0.k_2 options, int changed, int flags, int kind) {
        this.kind = kind;
        this.title = label;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.description = description;
        this.options = options;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object flags) {
        switch (this.kind) {
            case 0: {
                // A ClassCastException follows if the first argument is not an e0.m or the second
                // is not an Integer.
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) flags).intValue();
                // Sets the lowest bit of the stored changed value before passing it through
                // e0.d_2.d0, so changed 6 becomes 7. The flags field goes through untouched as the
                // last argument.
                int changedFlags = e0.d_2.d0((this.changed | 1));

                N0.k_2 optionsParam = this.options;

                int flagstwo = this.flags;
                pa.i_2.m(this.title, this.modifier, this.subtitle,
                    this.description, optionsParam, composerInterface,
                    changedFlags, flagstwo);
                return A_2.a;
            }
            default: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) flags).intValue();
                int changedFlags = e0.d_2.d0((this.changed | 1));

                N0.k_2 optionsParam = this.options;

                int flagstwo = this.flags;
                pa.i_2.m(this.title, this.modifier, this.subtitle,
                    this.description, optionsParam, composerInterface,
                    changedFlags, flagstwo);
                return A_2.a;
            }
        }
    }
}
