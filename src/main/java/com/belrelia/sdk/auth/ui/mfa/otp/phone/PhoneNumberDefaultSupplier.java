/*
 * Maps a fixed index to one of six no-argument PhoneNumberViewModel or PhoneNumberScreenKt callees
 * and returns that callee's result on each invoke().
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import vg.a_2;

// Runs one of the phone number lambda bodies without captured values, chosen by index.
public final class PhoneNumberDefaultSupplier implements a_2 {

    @Override
    public Object invoke() {
        switch (index) {
            case 0: return PhoneNumberViewModel$sendCode$2.message();
            case 1: return PhoneNumberScreenKt.noOpSendCode();
            case 2: return PhoneNumberScreenKt.noOpInput();
            case 3: return PhoneNumberViewModel.createInitialState();
            case 4: return PhoneNumberViewModel.createInitialInput();
            // Reached for 5 and every index outside 0 to 4, so new PhoneNumberDefaultSupplier(9)
            // calls createDefaultCountry().
            default: return PhoneNumberViewModel.createDefaultCountry();
        }
    }

    public final int index;

    public PhoneNumberDefaultSupplier(int index) {
        this.index = index;
    }
}
