package com.belrelia.sdk.auth.ui.gdpr;

import vg.a_2;

// Runs one of the GDPR lambda bodies without captured values, chosen by index.
public final class GdprDefaultSupplier implements a_2 {

    @Override
    public Object invoke() {
        // Index 0 yields the sign-up message and 1 a no-op; any other value builds the initial
        // state.
        switch (index) {
            case   0: return GDPRAgreementViewModel$signUp$3.message();
            case   1: return GDPRAgreementScreenKt.noOpAction();
            default: return GDPRAgreementViewModel.createInitialState();
        }
    }

    public final int index;

    public GdprDefaultSupplier(int index) {
        this.index = index;
    }
}
