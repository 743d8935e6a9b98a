/*
 * Both fields are final, so every invoke() on one instance calls the same one of three callees
 * with the same boolean.
 */
package com.belrelia.sdk.auth.navigation;

import com.belrelia.sdk.utils.SharedPrefsDelegate;

import vg.a_2;

// Runs one of several lambda bodies that capture a boolean, chosen by index.
public final class BooleanArgSupplier implements a_2 {

    public final int index;
    public final boolean bool;

    public BooleanArgSupplier(int index, boolean bool) { this.index = index; this.bool = bool; }

    @Override
    public Object invoke() {
        switch (index) {
            case   0: return  OtpNavigation$verification$1.createVerificationAction(this.bool);
            case   1: return  com.belrelia.sdk.tickets.ui.YourEventsViewModel.passFlag(this.bool);
            // Index 2 and every other value besides 0 and 1 land here, so new
            // BooleanArgSupplier(7, true) calls defaultBoolean(true).
            default: return  SharedPrefsDelegate.Companion.defaultBoolean(this.bool);
        }
    }
}
