/*
 * Binds one LogInViewModel to a one-argument invoke. Depending on variant, it forwards the view
 * model and the argument to a lifecycle observer, an input-validation builder or a forgot-password
 * message handler.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import androidx.lifecycle.z_2;

import com.belrelia.sdk.auth.legacy.ui.login.password.ForgotPasswordContract;
import com.belrelia.sdk.ui.utils.input.InputValidationFlow;

import vg.k_2;

public final class ViewModelAction implements k_2 {
    public final int variant;
    public final LogInViewModel viewModel;

    public ViewModelAction(LogInViewModel logInViewModel, int i) {
        this.variant = i;
        this.viewModel = logInViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to z_2 for variant 0, InputValidationFlow.Builder for 1 and
        // ForgotPasswordContract.Message otherwise; a wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return LogInScreen.observeLifecycle(this.viewModel, (z_2) obj);
            case 1:
                return LogInViewModel.buildInputValidation(this.viewModel, (InputValidationFlow.Builder) obj);
            default:
                return LogInViewModel.onForgotPasswordMessage(this.viewModel, (ForgotPasswordContract.Message) obj);
        }
    }
}
