/*
 * Pairs a stored target with a one-argument invoke. Variant 0 forwards a String email change to
 * the target as a callback, 1 applies a stored Map of errors to a State, and the default reduces a
 * stored Event into a State.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import java.util.Map;

import vg.k_2;

public final class StateHandler implements k_2 {
    public final int variant;
    public final Object target;

    public StateHandler(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // For 1 and the default, the invoke argument is the State and the target is the data
        // applied to it; for 0 the roles are reversed.
        switch (this.variant) {
            case 0:
                return ForgotPasswordScreenKt$UI$3.onEmailChanged((String) obj, (k_2) this.target);
            case 1:
                return ForgotPasswordViewModel.applyErrors((Map) this.target, (ForgotPasswordContract.State) obj);
            default:
                return ForgotPasswordViewModel.reduceEvent((ForgotPasswordContract.Event) this.target, (ForgotPasswordContract.State) obj);
        }
    }
}
