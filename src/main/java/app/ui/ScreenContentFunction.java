/*
 * Bundles the arguments for one of six screen composables into a single two-argument callback that
 * takes a composer and an Integer. In invoke the kind field picks the target, and the untyped
 * fields payload, callback and extra are cast back to the types that target expects. Four typed
 * constructors fix kinds 0, 1, 3 and 4. The general constructor takes kind directly and serves
 * kind 2 and any other value, which falls to the default branch. A mismatch between kind and the
 * stored types shows up only as a ClassCastException when invoke runs.
 */
package app.ui;

import com.belrelia.sdk.account.AXSAccount;
import com.belrelia.sdk.account.ui.landing.layouts.AccountLayoutKt;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.shared.models.AXSOrder;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsContract;
import com.belrelia.sdk.tickets.ui.order.OrderDetailsScreenKt;
import com.belrelia.sdk.tickets.ui.order.transfer.TransferTicketsScreenKt;
import com.belrelia.sdk.tickets.ui.order.transfer.modes.recipient.text.AddTextRecipientModeKt;

import hg.A_2;

import q0.q_2;

import vg.a_2;
import vg.k_2;

public final class ScreenContentFunction implements vg.n_2 {
    public final Object payload;
    public final boolean enabled;
    public final Object extra;
    public final Object callback;
    public final int changed;

    public final int kind;

    /**
     * Kind 0: payload holds a q_2 modifier and extra holds an m0.b_2. The argument order differs
     * from the order of the fields.
     */
    public ScreenContentFunction(boolean enabled, q_2 payload, a_2 callback, m0.b_2 extra, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;

    }

    /**
     * Kind 1: payload is the user profile and extra is the background config handed to the account
     * layout.
     */
    public ScreenContentFunction(AXSUserProfile payload, boolean enabled, AXSAccount.Config.Background extra, a_2 callback, int changed) {
        this.kind = 1;
        this.payload = payload;
        this.enabled = enabled;
        this.extra = extra;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * General form. Kind 2 expects a MobileId payload, an a_2 callback and a String extra. Kind 5,
     * or any other unmatched value, expects a String payload, a String callback and a k_2 extra.
     */
    public ScreenContentFunction(Object payload, Object callback, boolean enabled, Object extra, int changed, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.callback = callback;
        this.enabled = enabled;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Kind 3: an order payload, with extra a k_2 handed to the order details screen.
     */
    public ScreenContentFunction(AXSOrder payload, boolean enabled, a_2 callback, k_2 extra, int changed) {
        this.kind = 3;
        this.payload = payload;
        this.enabled = enabled;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Kind 4: payload and extra are both k_2 values for the transfer screen.
     */
    public ScreenContentFunction(boolean enabled, a_2 callback, k_2 payload, k_2 extra, int changed) {
        this.kind = 4;
        this.enabled = enabled;
        this.callback = callback;
        this.payload = payload;
        this.extra = extra;
        this.changed = changed;
    }


    @Override
    public final Object invoke(Object object, Object intObj) {
        switch (this.kind) {
            case 0: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                // Only kind 0 changes the stored changed value: it sets the lowest bit and passes
                // the result through e0.d_2.d0. This branch returns A_2.a rather than the callee's
                // result.
                int changedFlags = e0.d_2.d0((this.changed | 1));
                Object extraParam = this.extra;

                boolean enabledParam = this.enabled;
                Object payloadParam = this.payload;
                Object callbackParam = this.callback;

                m0.b_2 extraParamReal = (m0.b_2) extraParam;
                va.h_2.f(enabledParam, (q_2) payloadParam, (a_2) callbackParam, extraParamReal,
                    composerInterface,
                    changedFlags);
                return A_2.a;
            }
            case 1: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                Object extraParam = this.extra;

                Object callbackParam = this.callback;
                int changedParam = this.changed;

                boolean enabledParam = this.enabled;
                Object payloadParam = this.payload;
                // Kinds 1 to 5 forward the raw changed value plus the unboxed Integer, and return
                // whatever the target returns.
                return AccountLayoutKt.k((AXSUserProfile) payloadParam, enabledParam, (AXSAccount.Config.Background) extraParam, (a_2) callbackParam,
                    changedParam,
                    composerInterface, intValue);
            }
            case 2: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                Object extraParam = this.extra;

                Object callbackParam = this.callback;
                int changedValue = this.changed;

                boolean enabledValue = this.enabled;
                Object payloadParam = this.payload;
                // Example: a general instance built with kind 2, a MobileId, an a_2, true and a
                // String reaches this branch and casts each value back in that order.
                return OrderDetailsScreenKt.o0((OrderDetailsContract.Barcode.MobileId) payloadParam,
                    (a_2) callbackParam, enabledValue,
                    (String) extraParam, changedValue, composerInterface, intValue);
            }
            case 3: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                Object extraParam = this.extra;

                Object callbackParam = this.callback;
                int changedValue = this.changed;

                boolean enabledValue = this.enabled;
                Object payloadParam = this.payload;
                return OrderDetailsScreenKt.j((AXSOrder) payloadParam,
                    enabledValue, (a_2) callbackParam,
                    (k_2) extraParam, changedValue, composerInterface, intValue);
            }
            case 4: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                Object extraParam = this.extra;

                Object callbackParam = this.callback;
                int changedValue = this.changed;

                boolean enabledValue = this.enabled;
                Object payloadParam = this.payload;
                // Payload comes before extra here, which matches the argument order of the kind 4
                // constructor.
                return TransferTicketsScreenKt.c(
                    enabledValue, (a_2) callbackParam,
                    (k_2) payloadParam,
                    (k_2) extraParam, changedValue, composerInterface, intValue);
            }
            default: {
                e0.m composerInterface = (e0.m) object;

                int intValue = ((Integer) intObj).intValue();
                Object extraParam = this.extra;

                Object callbackParam = this.callback;
                int changedValue = this.changed;

                boolean enabledValue = this.enabled;
                Object payloadParam = this.payload;
                // Reached for kind 5 and every other value not matched above, negatives included;
                // payload and callback must both be Strings.
                return AddTextRecipientModeKt.c((String) payloadParam,
                    (String) callbackParam,
                    enabledValue,
                    (k_2) extraParam, changedValue, composerInterface, intValue);
            }
        }
    }
}
