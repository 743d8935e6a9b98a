/*
 * Returns one of five forgot-password values chosen by variant, each from a static call that reads
 * no stored object, so instances with the same variant always make the same call.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import vg.a_2;

public final class StateSupplier implements a_2 {
    public final int variant;

    public StateSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // Variants 0 to 3 are matched exactly; 4 and every other value return completionMessage.
        switch (this.variant) {
            case 0:
                return ForgotPasswordViewModel$resetPassword$3.successMessage();
            case 1:
                return ForgotPasswordScreenKt.ignoreUiAction();
            case 2:
                return ForgotPasswordViewModel.startMessage();
            case 3:
                return ForgotPasswordViewModel.failureMessage();
            default:
                return ForgotPasswordViewModel.completionMessage();
        }
    }
}
