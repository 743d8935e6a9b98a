/*
 * Wraps one stored target in a zero-argument invoke that casts it according to variant and passes
 * it to a login screen or view-model helper, returning that helper's result.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import com.belrelia.sdk.auth.legacy.state.AXSAuthRequirementData;

import e0.a0_2;

import vg.a_2;
import vg.k_2;

public final class ResultAction implements a_2 {
    public final int variant;
    public final Object target;

    public ResultAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must match the variant: a0_2 for 0, k_2 for 1, Throwable for
        // 2, and AXSAuthRequirementData for any other value.
        switch (this.variant) {
            case 0:
                return LogInScreen$Show$7.resetState((a0_2) this.target);
            case 1:
                return LogInScreenKt$UI$7$1.signInWithSavedSessionClick((k_2) this.target);
            case 2:
                return LogInViewModel.errorMessage((Throwable) this.target);
            default:
                return LogInViewModel.requirementMessage((AXSAuthRequirementData) this.target);
        }
    }
}
