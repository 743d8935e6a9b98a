/*
 * Routes one received value to one of four GDPRAgreementScreenKt callbacks, casting it to the type
 * that callback takes.
 */
package com.belrelia.sdk.auth.ui.gdpr;

import vg.k_2;

// Forwards a single value to one of the GDPR screen callbacks, chosen by index.
public final class GdprEventHandler implements k_2 {

    @Override
    public Object invoke(Object value) {
        // Index 0 and the default take a String, 1 a Boolean, 2 an Event; the default serves 3 and
        // every index outside 0 to 2.
        switch (index) {
            case   0: return GDPRAgreementScreenKt.onCheckboxUrl((java.lang.String)value);
            case   1: return GDPRAgreementScreenKt.ignoreConsent((java.lang.Boolean)value);
            case   2: return GDPRAgreementScreenKt.onUiEvent((com.belrelia.sdk.auth.ui.gdpr.GDPRAgreementContract.Event)value);
            default: return GDPRAgreementScreenKt.onUrlIgnored((java.lang.String)value);
        }
    }

    public final int index;

    public GdprEventHandler(int index) {
        this.index = index;
    }
}
