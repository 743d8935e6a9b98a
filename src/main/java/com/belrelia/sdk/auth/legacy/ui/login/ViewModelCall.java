/*
 * Binds one LogInViewModel to a zero-argument invoke that returns createInitialState for variant 0
 * and onSessionRestored for any other variant.
 */
package com.belrelia.sdk.auth.legacy.ui.login;

import vg.a_2;

public final class ViewModelCall implements a_2 {
    public final int variant;
    public final LogInViewModel viewModel;

    public ViewModelCall(LogInViewModel logInViewModel, int i) {
        this.variant = i;
        this.viewModel = logInViewModel;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched exactly; 1 and every other value take the default branch.
        switch (this.variant) {
            case 0:
                return LogInViewModel.createInitialState(this.viewModel);
            default:
                return LogInViewModel.onSessionRestored(this.viewModel);
        }
    }
}
