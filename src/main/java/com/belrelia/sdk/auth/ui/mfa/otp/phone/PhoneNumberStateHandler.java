package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import N.g0_2;

import com.belrelia.sdk.models.Country;

import v0.h_2;

import vg.k_2;

// Combines the captured operand with the received value in one of the phone number callbacks.
public final class PhoneNumberStateHandler implements k_2 {

    @Override
    public Object invoke(Object value) {
        // The operand and the value swap argument positions between cases: case 1 passes the value
        // first, while the others pass the operand first.
        switch (index) {
            // invoke takes Object; each callee expects its narrower type.
            case 0: return PhoneNumberScreenKt.clearFocusOnDone(
                (h_2)operand,
                (g0_2)value);
            case 1: return PhoneNumberScreenKt.sendPhoneNumberChanged(
                (java.lang.String)value,
                (k_2)operand);
            // The operand must be a Country here but a String in the default case, so it has to
            // match the index chosen at construction.
            case 2: return PhoneNumberViewModel.withCountry(
                (Country)operand,
                (com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.InputState)value);
            default: return PhoneNumberViewModel.withPhoneNumber(
                (java.lang.String)operand,
                (com.belrelia.sdk.auth.ui.mfa.otp.phone.PhoneNumberContract.InputState)value);
        }
    }

    public final int index;
    public final Object operand;

    public PhoneNumberStateHandler(int index, Object operand) {
        this.index = index;
        this.operand = operand;
    }

}
