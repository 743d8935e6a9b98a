/*
 * Binds one ForgotPasswordViewModel to a one-argument invoke that forwards an InputValidation
 * result (variant 0) or a new ForgotPasswordContract.State (any other variant) to the matching
 * view-model handler.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import com.belrelia.sdk.ui.utils.input.InputValidation;

import vg.k_2;

public final class StateReducer implements k_2 {
    public final int variant;
    public final ForgotPasswordViewModel viewModel;

    /**
     * Any variant except 0 reaches onStateChanged, so values such as 1 or -1 behave alike.
     */
    public StateReducer(ForgotPasswordViewModel forgotPasswordViewModel, int i) {
        this.variant = i;
        this.viewModel = forgotPasswordViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ForgotPasswordViewModel.onEmailValidation(this.viewModel, (InputValidation) obj);
            default:
                return ForgotPasswordViewModel.onStateChanged(this.viewModel, (ForgotPasswordContract.State) obj);
        }
    }
}
