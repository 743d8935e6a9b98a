package com.belrelia.sdk.auth.legacy.ui.verify;

import vg.a_2;

// Runs one of the verify-account lambda bodies, chosen by index.
public final class VerifyAccountSupplier implements a_2 {

    public final int index;

    public VerifyAccountSupplier(int index) { this.index = index; }

    @Override
    public Object invoke() {
        // Only index 0 selects the reload message; any other value, including negatives, builds
        // the initial state.
        switch (index) {
            case   0: return  VerifyAccountViewModel$reloadAccount$2.message();
            default: return  VerifyAccountViewModel.createInitialState();
        }
    }
}
