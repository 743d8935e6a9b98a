/*
 * A one-argument callback that either forwards a switch's checked value or opens an account
 * screen, using a captured target object and state. The chosen kind decides what types target,
 * state and the argument must have, and a mismatch surfaces as a ClassCastException inside invoke.
 */
package com.belrelia.sdk.account.ui.landing;

import android.content.Context;

import functions.Function0;
import functions.Function1;

import runtime.MutableState;
import runtime.State;

public final class AccountScreenConsumer implements Function1 {
    public final int kind;
    public final Object target;
    public final State state;

    public AccountScreenConsumer(Object target, State state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Object target = this.target;
        State state = this.state;
        switch (this.kind) {
            case 0:
                // Kind 0 expects a Boolean argument, a no-argument function as target and a
                // mutable state.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return AccountScreenKt$UI$8$1.onCheckedChange((Function0) target, (MutableState) state, booleanValue);
            default:
                // Otherwise target must be a Context and the argument is the screen to open.
                AccountScreen screen = (AccountScreen) obj;
                return AccountScreen.openScreen((Context) target, state, screen);
        }
    }
}
