/*
 * Adapts one stored k_2 callback into a one-argument invoke whose argument is cast per variant: a
 * String for variant 0 and the default, a Boolean for variant 1.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import vg.k_2;

public final class InputCallbackWrapper implements k_2 {
    public final int variant;
    public final k_2 callback;

    public InputCallbackWrapper(int i, k_2 callback) {
        this.variant = i;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LogInScreenKt$CredentialsInput$2.sendPasswordChange((String) obj, this.callback);
            case 1:
                // Unboxing the Boolean means a null argument throws NullPointerException.
                return LogInScreenKt$UI$7$1.changeBiometricsState(this.callback, ((Boolean) obj).booleanValue());
            default:
                return LogInScreenKt.onEmailChanged((String) obj, this.callback);
        }
    }
}
