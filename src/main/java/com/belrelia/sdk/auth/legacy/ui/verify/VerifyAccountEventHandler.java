package com.belrelia.sdk.auth.legacy.ui.verify;

import vg.k_2;

// Forwards a verify-account screen event to its default handler.
public final class VerifyAccountEventHandler implements k_2 {

    @Override
    public Object invoke(Object event) {
        // The cast fails with ClassCastException if the value passed in is not a verify-account
        // Event.
        return com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountScreenKt.ignoreEvent((com.belrelia.sdk.auth.legacy.ui.verify.VerifyAccountContract.Event) event);
    }
}
