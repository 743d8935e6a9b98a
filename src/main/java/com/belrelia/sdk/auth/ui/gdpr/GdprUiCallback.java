package com.belrelia.sdk.auth.ui.gdpr;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;

import vg.k_2;

// Forwards a value to a GDPR UI callback that also needs the captured target.
public final class GdprUiCallback implements k_2 {

    @Override
    public Object invoke(Object value) {
        // The target's type depends on the index: a k_2 callback for 0 and a nav controller
        // otherwise, so a mismatched pair fails on the cast.
        switch (index) {
            // Unboxing throws NullPointerException if the value is null.
            case 0: return GDPRAgreementScreenKt$UI$4.onConsentChanged((k_2)target, ((Boolean)value).booleanValue());
            default: return GdprAgreementScreen.navigateTo((AxsNavHostController)target, (java.lang.String)value);
        }
    }

    public final int index;
    public final Object target;

    public GdprUiCallback(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
