/*
 * Stores a size, a content slot and an integer so that one of three slot-taking composables can be
 * run again later with a composer and an integer supplied by the caller; the last constructor
 * argument chooses the target.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import com.belrelia.sdk.auth.ui.shared.AxsUserAvatarKt;
import com.belrelia.sdk.tickets.ui.order.sell.success.SellSuccessScreenKt;

import runtime.ComposerInterface;

import functions.SuspendFunction2;

// kind selects which slot-taking composable this lambda forwards to
public final class AvatarContentLambda implements SuspendFunction2 {
    public final int kind;
    public final int size;
    public final SuspendFunction2 content;
    public final int modifier;

    public AvatarContentLambda(int i, SuspendFunction2 suspendFunction2, int i2, int i3) {
        this.kind = i3;
        this.size = i;
        this.content = suspendFunction2;
        this.modifier = i2;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 1 have their own targets and any other value goes to the sell-success
        // section; each target receives size, content, modifier, the cast composer and the unboxed
        // integer in that order.
        switch (this.kind) {
            case 0:
                return SectionsKt.sectionRestart(this.size, this.content, this.modifier, (ComposerInterface) obj, ((Integer) obj2).intValue());
            case 1:
                return AxsUserAvatarKt.userAvatarRestart(this.size, this.content, this.modifier, (ComposerInterface) obj, ((Integer) obj2).intValue());
            default:
                return SellSuccessScreenKt.sellSuccessSectionRestart(this.size, this.content, this.modifier, (ComposerInterface) obj, ((Integer) obj2).intValue());
        }
    }
}
