/*
 * Casts its one captured target, on invoke(), to whatever type the index's branch needs and calls
 * that GDPR action.
 */
package com.belrelia.sdk.auth.ui.gdpr;

import android.content.Context;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;

import vg.a_2;
import vg.k_2;

// Runs a GDPR action on the captured target, chosen by index.
public final class GdprDeferredAction implements a_2 {

    @Override
    public Object invoke() {
        // The target must match the index: 0 a k_2, 1 a Context, 2 a Throwable, any other an
        // AxsNavHostController; a mismatch throws ClassCastException at invoke(), not in the
        // constructor.
        switch (index) {
            case   0: return GDPRAgreementScreenKt$UI$4.onSaveClicked((k_2)target);
            case   1: return GDPRAgreementScreenKt$UI$4$1$2.sendUnsubscribeEmail((Context)target);
            case   2: return GDPRAgreementViewModel$signUp$3.errorMessage((java.lang.Throwable)target);
            default: return GdprAgreementScreen.navigateBack((AxsNavHostController)target);
        }
    }

    public final int index;
    public final Object target;

    public GdprDeferredAction(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
