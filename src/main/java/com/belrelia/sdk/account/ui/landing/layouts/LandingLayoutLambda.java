/*
 * Captures the arguments of one of two screen composables so the chosen one can be invoked later
 * with a composer and an integer. The first constructor stores an account-layout argument set and
 * sets kind to 0; the second stores a log-in screen argument set and sets kind to 1. The same
 * Object and Function fields hold different types depending on kind. invoke casts each field back
 * to the type its constructor stored, so a field's real type is known only together with kind.
 */
package com.belrelia.sdk.account.ui.landing.layouts;

import com.belrelia.sdk.account.AXSAccount;
import com.belrelia.sdk.auth.legacy.ui.login.LogInContract;
import com.belrelia.sdk.auth.legacy.ui.login.LogInScreenKt;
import com.belrelia.sdk.auth.models.AXSUserProfile;
import com.belrelia.sdk.biometrics.managers.BiometricManager;
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState;

import core.Function;

import runtime.ComposerInterface;

import focus.FocusRequester;

import functions.ActionCallback;
import functions.ComposeAction;
import functions.Function0;
import functions.SuspendFunction2;

// kind selects which composable this lambda forwards to: 0 = account layout, 1 = log-in screen
public final class LandingLayoutLambda implements SuspendFunction2 {
    public final int kind;
    /**
     * Holds an AXSUserProfile when kind is 0 and a LogInContract.State when kind is 1; background,
     * headerSlot, footerSlot, content and footer are shared between the two argument sets in the
     * same way.
     */
    public final Object profile;
    public final Object background;
    public final ComposeAction colors;
    public final Object headerSlot;
    public final Object footerSlot;
    public final Function0 onClick;
    public final Function0 onDismiss;
    public final Function content;
    public final Function footer;
    public final int width;
    public final int height;

    /**
     * Account-layout form: the three SuspendFunction2 slots go to headerSlot, footerSlot and
     * content, and the ActionCallback goes to footer, which matches the casts in case 0 of invoke.
     */
    public LandingLayoutLambda(AXSUserProfile aXSUserProfile, Function0 function0, AXSAccount.Config.Background background, Function0 function02, SuspendFunction2 suspendFunction2, SuspendFunction2 suspendFunction22, SuspendFunction2 suspendFunction23, ActionCallback actionCallback, ComposeAction composeAction, int i, int i2) {
        this.kind = 0;
        this.profile = aXSUserProfile;
        this.onClick = function0;
        this.background = background;
        this.onDismiss = function02;
        this.headerSlot = suspendFunction2;
        this.footerSlot = suspendFunction22;
        this.content = suspendFunction23;
        this.footer = actionCallback;
        this.colors = composeAction;
        this.width = i;
        this.height = i2;
    }

    /**
     * Log-in form: the banner state and focus requester are kept in headerSlot and footerSlot, and
     * the third and fourth Function0 callbacks are kept in content and footer, so invoke casts
     * those two back to Function0.
     */
    public LandingLayoutLambda(LogInContract.State state, BiometricManager.BiometricSupportStatus biometricSupportStatus, ComposeAction composeAction, AxsBannerState axsBannerState, FocusRequester focusRequester, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.kind = 1;
        this.profile = state;
        this.background = biometricSupportStatus;
        this.colors = composeAction;
        this.headerSlot = axsBannerState;
        this.footerSlot = focusRequester;
        this.onClick = function0;
        this.onDismiss = function02;
        this.content = function03;
        this.footer = function04;
        this.width = i;
        this.height = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // kind is final and the constructors set only 0 or 1, so the default branch always
        // receives the log-in argument set.
        switch (this.kind) {
            case 0:
                return AccountLayoutKt.accountLayoutRestart((AXSUserProfile) this.profile, this.onClick, (AXSAccount.Config.Background) this.background, this.onDismiss, (SuspendFunction2) this.headerSlot, (SuspendFunction2) this.footerSlot, (SuspendFunction2) this.content, (ActionCallback) this.footer, this.colors, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
            default:
                // The caller's composer and unboxed integer are appended after width and height,
                // in the same positions as in the account-layout call.
                return LogInScreenKt.ui((LogInContract.State) this.profile, (BiometricManager.BiometricSupportStatus) this.background, this.colors, (AxsBannerState) this.headerSlot, (FocusRequester) this.footerSlot, this.onClick, this.onDismiss, (Function0) this.content, (Function0) this.footer, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
        }
    }
}
