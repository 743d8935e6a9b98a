/*
 * Casts its one captured value, on invoke(), to what the index's callee needs and calls it.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import vg.a_2;
import vg.k_2;

// Runs a phone number screen action with the captured callback, chosen by index.
public final class PhoneNumberScreenSupplier implements a_2 {

    @Override
    public Object invoke() {
        // Indices 0 to 2 cast to k_2 and any other to a_2; a value lacking that type throws
        // ClassCastException.
        switch (index) {
            case 0: return PhoneNumberScreenKt$UI$3.sendSwitchModeEvent(
                (k_2)in);
            case 1: return PhoneNumberScreenKt$UI$3.sendSendCodeEvent(
                (k_2)in);
            case 2: return PhoneNumberScreenKt.cancelCountryPicker(
                (k_2)in);
            default: return PhoneNumberScreenKt$Description$1.switchModeAction(
                (a_2)in);
        }
    }

    public final int index;
    public final hg.e_2 in;

    public PhoneNumberScreenSupplier(hg.e_2 in, int index) {
        this.index = index;
        this.in = in;
    }

}
