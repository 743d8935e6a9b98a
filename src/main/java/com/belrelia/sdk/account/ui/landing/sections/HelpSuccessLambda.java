/*
 * Keeps two callbacks and two integers so that either the help section or the sell-success actions
 * can be run again later with a composer and an integer; the last constructor argument picks the
 * target.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessScreenKt;

import runtime.ComposerInterface;

import functions.Function0;
import functions.SuspendFunction2;

// kind selects which two-callback composable this lambda forwards to
public final class HelpSuccessLambda implements SuspendFunction2 {
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final int width;
    public final int height;

    public HelpSuccessLambda(Function0 function0, Function0 function02, int i, int i2, int i3) {
        this.kind = i3;
        this.first = function0;
        this.second = function02;
        this.width = i;
        this.height = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 reaches the help section and any other value goes to the sell-success
        // actions; both receive first, second, width, height, the composer and the unboxed integer
        // in that order.
        switch (this.kind) {
            case 0:
                return HelpSectionKt.helpSectionRestart(this.first, this.second, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
            default:
                return SellSuccessScreenKt.sellSuccessActionsRestart(this.first, this.second, this.width, this.height, (ComposerInterface) obj, ((Integer) obj2).intValue());
        }
    }
}
