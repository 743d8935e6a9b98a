/*
 * Passes its one captured PhoneNumberViewModel, on invoke(), to the callee the index selects.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import vg.a_2;

// Runs a phone number action on the captured view model, chosen by index.
public final class PhoneNumberActionSupplier implements a_2 {

    @Override
    public Object invoke() {
        switch (index) {
            case   0: return PhoneNumberScreen.onCancel(in);
            case   1: return PhoneNumberViewModel.sendCodeAction(in);
            default: return PhoneNumberViewModel.switchModeAction(in);
        }
    }

    public final int index;
    public final com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel in;

    /**
     * Takes the view model first and the index second; neither is checked, so a null view model is
     * passed on as is.
     */
    public PhoneNumberActionSupplier(com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel in, int index) {
        this.index = index;
        this.in = in;
    }
}
