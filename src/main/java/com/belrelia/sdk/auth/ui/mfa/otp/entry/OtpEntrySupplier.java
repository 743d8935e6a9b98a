package com.belrelia.sdk.auth.ui.mfa.otp.entry;

import vg.a_2;

// Runs one of the OTP entry lambda bodies, chosen by index.
public final class OtpEntrySupplier implements a_2 {

    @Override
    public Object invoke() {
        // Any index other than 0 or 1 yields the OTP cookie message.
        switch (index) {
            case   0: return OtpViewModel$2.message();
            case   1: return OtpViewModel$2.errorMessage();
            default: return OtpViewModel$applyOtpCookie$2.message();
        }
    }

    public final int index;

    public OtpEntrySupplier(int index) {
        this.index = index;
    }
}
