/*
 * Calls LogInScreen.navigateBack for variant 0 and navigateToForgotPassword for any other variant,
 * passing the stored controller and returning that call's result.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;

import vg.a_2;

public final class NavigatorAction implements a_2 {
    public final int variant;
    public final AxsNavHostController navController;

    /**
     * The int comes second here, unlike DeferredAction, so argument order matters when building
     * instances.
     */
    public NavigatorAction(AxsNavHostController axsNavHostController, int i) {
        this.variant = i;
        this.navController = axsNavHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LogInScreen.navigateBack(this.navController);
            default:
                return LogInScreen.navigateToForgotPassword(this.navController);
        }
    }
}
