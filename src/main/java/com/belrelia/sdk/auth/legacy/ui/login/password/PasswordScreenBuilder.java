/*
 * Builds either the forgot-password content or the verify-account content from one shared i_2
 * state and a_2 action, chosen by variant. The invoke arguments are cast to m and Integer before
 * the switch, so both branches receive the same two values, placed after changed.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import Xh.i_2;

import com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountScreenKt;

import e0.m;

import vg.a_2;
import vg.n_2;

public final class PasswordScreenBuilder implements n_2 {
    public final int variant;
    public final i_2 state;
    public final a_2 action;
    public final int changed;

    /**
     * Variant is the last parameter and changed is the third, so (s, a, 0, 1) selects
     * verifyAccountContent with changed 0.
     */
    public PasswordScreenBuilder(i_2 state, a_2 action, int i, int i2) {
        this.variant = i2;
        this.state = state;
        this.action = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        m composer = (m) obj;
        // Unboxed before the switch, so a null second argument fails in both branches.
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                a_2 function0 = this.action;
                int i = this.changed;
                return ForgotPasswordScreenKt.forgotPasswordContent(this.state, function0, i, composer, intValue);
            default:
                a_2 function02 = this.action;
                int i2 = this.changed;
                return VerifyAccountScreenKt.verifyAccountContent(this.state, function02, i2, composer, intValue);
        }
    }
}
