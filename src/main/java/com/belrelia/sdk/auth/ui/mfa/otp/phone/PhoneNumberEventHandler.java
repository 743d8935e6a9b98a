package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import vg.k_2;

// Forwards a phone number event or state to one of its handlers, chosen by index.
public final class PhoneNumberEventHandler implements k_2 {

    @Override
    public Object invoke(Object value) {
        // Index 0 takes an Event, while the other indexes take a State, so the value type must
        // match the index.
        switch (index) {
            case 0: return PhoneNumberScreenKt.ignoreEvent((PhoneNumberContract.Event)value);
            case 1: return PhoneNumberViewModel.startLoading((com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.State)value);
            default: return PhoneNumberViewModel.stopLoading((com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.State)value);
        }
    }

    public final int index;

    public PhoneNumberEventHandler(int index) {
        this.index = index;
    }
}
