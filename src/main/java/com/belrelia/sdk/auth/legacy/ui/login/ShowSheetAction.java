/*
 * Pairs a bottom sheet provider with a navigation controller and, on invoke, passes both to one of
 * three LogInScreen$Show$1 handlers: close for variant 0, confirm for 1, cancel for every other
 * value. All three receive the provider first and the controller second, and invoke returns the
 * handler's result.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;
import com.belrelia.sdk.ui.providers.BottomSheetProvider;

import vg.a_2;

public final class ShowSheetAction implements a_2 {
    public final int variant;
    public final BottomSheetProvider bottomSheetProvider;
    public final AxsNavHostController navController;

    /**
     * Variant comes last, as in NavigatorAction, so it cannot be confused with the two reference
     * arguments.
     */
    public ShowSheetAction(BottomSheetProvider bottomSheetProvider, AxsNavHostController axsNavHostController, int i) {
        this.variant = i;
        this.bottomSheetProvider = bottomSheetProvider;
        this.navController = axsNavHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LogInScreen$Show$1.onSheetClose(this.bottomSheetProvider, this.navController);
            case 1:
                return LogInScreen$Show$1.onSheetConfirm(this.bottomSheetProvider, this.navController);
            default:
                return LogInScreen$Show$1.onSheetCancel(this.bottomSheetProvider, this.navController);
        }
    }
}
