/*
 * Packages a modifier, color, size and two int flags into a two-argument function that, when
 * called with a Composer and an Integer, forwards them to one of two composable functions. The
 * constructor used decides the target: the (long, float) parameter order sets classId 1 and
 * reaches ControlsKt.u, while the (float, long) order sets classId 0 and reaches
 * AxsUserAvatarKt.e.
 */
package com.belrelia.sdk.auth.ui.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.belrelia.sdk.ui.widgets.ControlsKt;

import kotlin.jvm.functions.Function2;

public final class AvatarComposableLambda implements Function2 {
    public final int changed;
    public final long color;
    public final int defaults;
    public final Modifier modifier;
    public final float size;
    public final int classId;

    public AvatarComposableLambda(Modifier modifier, long color, float size, int changed, int defaults) {
        this.classId = 1;
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.changed = changed;
        this.defaults = defaults;
    }

    public AvatarComposableLambda(Modifier modifier, float size, long color, int changed, int defaults) {
        this.classId = 0;
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any classId other than 0 takes the default branch, and both branches pass size before
        // color whichever constructor filled them.
        switch (this.classId) {
            case 0:
                return AxsUserAvatarKt.e(this.modifier, this.size, this.color, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
            default:
                return ControlsKt.u(this.modifier, this.size, this.color, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
        }
    }
}
