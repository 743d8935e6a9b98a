/*
 * Combines a captured PhoneNumberViewModel with each received value, passing both to one of three
 * view-model callbacks chosen by the index; the view model always goes first.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import com.belrelia.sdk.ui.utils.input.InputValidation;

import vg.k_2;

// Passes the received state or validation to the captured view model's callbacks.
public final class PhoneNumberValidationHandler implements k_2 {

    @Override
    public Object invoke(Object value) {
        // Index 1 needs an InputValidation; 0 and every other index need a State, so a wrong value
        // type throws ClassCastException.
        switch (index) {
            case 0: return PhoneNumberViewModel.onStateChanged(in, (com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.State)value);
            case 1: return PhoneNumberViewModel.onValidationChanged(in, (InputValidation)value);
            default: return PhoneNumberViewModel.onStateUpdated(in, (com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.State)value);
        }
    }

    public final int index;
    public final com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel in;

    public PhoneNumberValidationHandler(com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberViewModel in, int index) {
        this.index = index;
        this.in = in;
    }
}
