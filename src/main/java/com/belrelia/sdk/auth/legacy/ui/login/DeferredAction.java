/*
 * Runs one of five zero-argument login-screen actions, picked by variant, passing the one or two
 * stored objects cast to the types that action needs. The three-argument constructor lets callers
 * choose variants 0 to 3 with first and second given in call order. The two-argument constructor
 * fixes variant 4 for dismissing the bottom sheet.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import Q0.V0_2;

import android.content.Context;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;
import com.belrelia.sdk.ui.providers.BottomSheetProvider;

import e0.a0_2;

import vg.a_2;
import vg.k_2;

public final class DeferredAction implements a_2 {
    public final int variant;
    public final Object first;
    public final Object second;

    public DeferredAction(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Any variant other than 0 to 3, not only 4, reaches dismissBottomSheet.
        switch (this.variant) {
            case 0:
                return LogInScreen$Show$1.showBottomSheet((BottomSheetProvider) this.first, (a0_2) this.second);
            case 1:
                return LogInScreen$Show$7.showMessage((Context) this.first, (a0_2) this.second);
            case 2:
                return LogInScreenKt$UI$7$1.logInClick((V0_2) this.first, (k_2) this.second);
            case 3:
                return LogInScreen.completeLogIn((LogInViewModel) this.first, (AxsNavHostController) this.second);
            default:
                // second is passed before first here because the two-argument constructor stores
                // the V0_2 in second and the provider in first.
                return LogInScreen.dismissBottomSheet((V0_2) this.second, (BottomSheetProvider) this.first);
        }
    }

    public DeferredAction(V0_2 v0, BottomSheetProvider bottomSheetProvider) {
        this.variant = 4;
        this.second = v0;
        this.first = bottomSheetProvider;
    }
}
