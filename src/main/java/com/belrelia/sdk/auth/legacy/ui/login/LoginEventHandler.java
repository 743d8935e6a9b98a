/*
 * Applies a stored LogInContract.Event to the InputState passed to invoke, routing to the email,
 * password or biometrics update according to variant.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import vg.k_2;

public final class LoginEventHandler implements k_2 {
    public final int variant;
    public final LogInContract.Event event;

    /**
     * The event must be the subtype its variant casts to: ChangeEmail for 0, ChangePassword for 1,
     * LoginWithBiometrics otherwise. A mismatch throws ClassCastException on invoke, not here.
     */
    public LoginEventHandler(LogInContract.Event event, int i) {
        this.variant = i;
        this.event = event;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LogInViewModel.updateEmail((LogInContract.Event.ChangeEmail) this.event, (LogInContract.InputState) obj);
            case 1:
                return LogInViewModel.updatePassword((LogInContract.Event.ChangePassword) this.event, (LogInContract.InputState) obj);
            default:
                return LogInViewModel.updateForBiometricsLogin((LogInContract.Event.LoginWithBiometrics) this.event, (LogInContract.InputState) obj);
        }
    }
}
