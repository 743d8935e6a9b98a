/*
 * A one-argument callback bound to an account view model. Kind 0 refreshes states when given a
 * lifecycle owner, and any other kind applies the biometric auth setting to a given account state.
 */
package com.belrelia.sdk.account.ui.landing;

import androidx.lifecycle.LifecycleOwner;

import functions.Function1;

public final class AccountStateConsumer implements Function1 {
    public final int kind;
    public final AccountViewModel viewModel;

    public AccountStateConsumer(AccountViewModel accountViewModel, int kind) {
        this.kind = kind;
        this.viewModel = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        AccountViewModel accountViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                return AccountScreen.refreshStatesOnResume(accountViewModel, (LifecycleOwner) obj);
            default:
                return AccountViewModel.applyBiometricAuthState(accountViewModel, (AccountContract.State) obj);
        }
    }
}
