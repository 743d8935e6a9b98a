/*
 * A no-argument callback holding two untyped values whose meaning depends on kind: opening cookie
 * preferences, opening the help link, or running a click handler paired with either a context or a
 * callback. Each branch casts first and second itself, so a mismatched pair fails only when invoke
 * runs.
 */
package com.belrelia.sdk.account.ui.landing;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrelia.sdk.ui.managers.CookieConsentProvider;

import functions.Function0;
import functions.Function1;

import runtime.MutableState;

public final class AccountScreenSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public AccountScreenSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                // Kind 0 keeps the activity in second and the consent provider in first, the
                // reverse of the order the call takes them.
                FragmentActivity activity = (FragmentActivity) second;
                return AccountScreen.showCookiePreferences((CookieConsentProvider) first, activity);
            case 1:
                return AccountScreen.openHelpLink((Context) first, (MutableState) second);
            case 2:
                return AccountScreenKt.onClickWithContext((Function0) first, (Context) second);
            // Kind 3 and any other kind treat second as a one-argument callback.
            default:
                return AccountScreenKt.onClickWithCallback((Function0) first, (Function1) second);
        }
    }
}
