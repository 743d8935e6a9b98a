/*
 * Routes a stored modifier and two ints, chosen by kind, to one of eight composable entry points,
 * as a two-argument callback that takes a composer and an Integer. Kinds 0 and 1 set the lowest
 * bit of the flags field, pass it through e0.d_2.d0, forward the changed field as the last
 * argument and return A_2.a. Kinds 2 through 7, and any other value, pass both ints unchanged, add
 * the unboxed Integer and return the callee's result.
 */
package app.ui;

import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreenKt;
import com.belrelia.sdk.events.ui.shared.ArtistCardKt;
import com.belrelia.sdk.tickets.ui.YourEventsScreenKt;
import com.belrelia.sdk.tickets.ui.order.sell.addcard.AddCreditCardScreenKt;
import com.belrelia.sdk.ui.widgets.custom.AxsWheelPickerKt;

import hg.A_2;

import q0.q_2;

public final class ScreenRouterFunction implements vg.n_2 {
    public final q_2 modifier;

    public final int changed;
    public final int flags;

    public final int kind;

    /**
     * The argument named changed is stored in the field flags, and the argument named flags in the
     * field changed. invoke reads them by field name, so callers must pass them in constructor
     * order.
     */
    public ScreenRouterFunction(q_2 modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flags = changed;
        this.changed = flags;
    }

    @Override
    public final Object invoke(Object object, Object intObj) {
        int kindLocalCopy = this.kind;
        e0.m composerInterface = (e0.m) object;

        Integer integer = (Integer) intObj;
        switch (kindLocalCopy) {
            case 0: {
                // getClass throws NullPointerException when the Integer is null, even though kinds
                // 0 and 1 never use its value.
                integer.getClass();
                // Example: a flags field of 4 becomes 5 before e0.d_2.d0.
                int changedFlags = e0.d_2.d0((this.flags | 1));
                q_2 modifierParam = this.modifier;

                int flagsParam = this.changed;
                Qf.a_2.h(modifierParam, composerInterface,
                    changedFlags, flagsParam);
                return A_2.a;
            }
            case 1: {
                integer.getClass();
                int changedFlags = e0.d_2.d0((this.flags | 1));
                q_2 modifierParam = this.modifier;

                int flagsParam = this.changed;
                Nc.b_2.e(modifierParam, composerInterface,
                    changedFlags, flagsParam);
                return A_2.a;
            }
            case 2: {
                // Auto-unboxing also throws NullPointerException on a null argument.
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                // The flags field goes in the second slot and the changed field in the third,
                // followed by the composer and the unboxed Integer.
                return ArtistDetailsScreenKt.M(modifierParam, flagsParam, changedParam, composerInterface,
                    intValue);
            }
            case 3: {
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                return ArtistCardKt.b(modifierParam, flagsParam, changedParam, composerInterface,
                    intValue);
            }
            case 4: {
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                return YourEventsScreenKt.u(modifierParam, flagsParam, changedParam, composerInterface,
                    intValue);
            }
            case 5: {
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                return AddCreditCardScreenKt.u(modifierParam, flagsParam, changedParam, composerInterface,
                    intValue);
            }
            case 6: {
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                // Kinds 5 and 6 reach two different functions of the same add-card screen class
                // with identical arguments.
                return AddCreditCardScreenKt.r(modifierParam, flagsParam, changedParam, composerInterface,
                    intValue);
            }
            // Reached for kind 7 and for any value outside 0 to 6.
            default: {
                int intValue = integer;
                q_2 modifierParam = this.modifier;

                int flagsParam = this.flags;
                int changedParam = this.changed;

                return AxsWheelPickerKt.d(
                    modifierParam, flagsParam, changedParam, composerInterface, intValue);
            }
        }
    }
}
