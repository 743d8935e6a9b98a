/*
 * Packs a title, a modifier scope, an action callback and two integers into one object, so that
 * one of four titled-row composables can be run again later with a composer and an integer
 * supplied at call time. The kind field picks the target. invoke casts its first argument to
 * ComposerInterface and unboxes its second as Integer, then passes the stored values in a fixed
 * order. The six-argument constructor takes kind from its last parameter, while the five-argument
 * one sets it to 2.
 */
package com.belrelia.sdk.account.ui.landing.layouts;

import com.belrelia.sdk.account.ui.settings.account.AccountSettingsScreenKt;
import com.belrelia.sdk.events.ui.artist.ArtistDetailsScreenKt;
import com.belrelia.sdk.ui.widgets.custom.AxsOptionsSheetKt;

import runtime.ComposerInterface;

import ui.ComposeScope;

import functions.Function0;
import functions.SuspendFunction2;

// kind selects which titled row composable this lambda forwards to
public final class AccountSectionLambda implements SuspendFunction2 {
    /**
     * Set at construction; 0, 1 and 2 each have their own case, and any other value, negatives
     * included, falls through to the default option-row target.
     */
    public final int kind;
    public final String title;
    public final ComposeScope modifier;
    public final Function0 onAction;
    public final int width;
    public final int height;

    public AccountSectionLambda(String str, ComposeScope composeScope, Function0 function0, int i, int i2, int i3) {
        this.kind = i3;
        this.title = str;
        this.modifier = composeScope;
        this.onAction = function0;
        this.width = i;
        this.height = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Every case passes width, title, modifier, onAction, the composer, height and
                // then the unboxed integer in this same order; a non-null second argument that is
                // not an Integer throws ClassCastException.
                return AccountLayoutKt.accountSectionRestart(this.width, this.title, this.modifier, this.onAction, (ComposerInterface) obj, this.height, ((Integer) obj2).intValue());
            case 1:
                return AccountSettingsScreenKt.settingsRowRestart(this.width, this.title, this.modifier, this.onAction, (ComposerInterface) obj, this.height, ((Integer) obj2).intValue());
            case 2:
                return ArtistDetailsScreenKt.actionButton(this.width, this.title, this.modifier, this.onAction, (ComposerInterface) obj, this.height, ((Integer) obj2).intValue());
            default:
                return AxsOptionsSheetKt.optionRowRestart(this.width, this.title, this.modifier, this.onAction, (ComposerInterface) obj, this.height, ((Integer) obj2).intValue());
        }
    }

    /**
     * Fixes kind at 2, so instances built through this constructor route to the artist action
     * button in invoke.
     */
    public AccountSectionLambda(String str, Function0 function0, ComposeScope composeScope, int i, int i2) {
        this.kind = 2;
        this.title = str;
        this.onAction = function0;
        this.modifier = composeScope;
        this.width = i;
        this.height = i2;
    }
}
