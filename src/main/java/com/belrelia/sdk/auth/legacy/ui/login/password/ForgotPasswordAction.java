/*
 * Runs one of two forgot-password actions on a single stored target: navigateBack with it cast to
 * AxsNavHostController for variant 0, or createInitialState with it cast to
 * ForgotPasswordViewModel for any other variant.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import com.belrelia.sdk.ui.navigation.AxsNavHostController;

import vg.a_2;

public final class ForgotPasswordAction implements a_2 {
    public final int variant;
    public final Object target;

    /**
     * The int comes first here, unlike NavigatorAction.
     */
    public ForgotPasswordAction(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ForgotPasswordScreen.navigateBack((AxsNavHostController) this.target);
            default:
                return ForgotPasswordViewModel.createInitialState((ForgotPasswordViewModel) this.target);
        }
    }
}
