/*
 * Captures two values and, on invoke(), passes both in the same order to either the show or the
 * hide country-dialog callee.
 */
package com.belrelia.sdk.auth.ui.mfa.otp.phone;

import Q0.V0_2;

import e0.a0_2;

import vg.a_2;

// Shows or hides the country dialog using the captured values.
public final class PhoneNumberLayoutSupplier implements a_2 {

    @Override
    public Object invoke() {
        switch (index) {
            case 0: return PhoneNumberScreenKt$UI$3.showCountryDialog(
                leading, trailing);
            // Only index 0 shows; 1 or any other value, negative included, hides.
            default: return PhoneNumberScreenKt.hideCountryDialog(
                leading, trailing);
        }
    }

    public final int index;
    public final V0_2 leading;
    public final a0_2 trailing;

    public PhoneNumberLayoutSupplier(
            V0_2 leading,
            a0_2 trailing,
            int index) {
        this.index = index;
        this.leading = leading; this.trailing = trailing;
    }

}
