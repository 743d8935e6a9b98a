/*
 * A no-argument callback that performs one of four account navigation actions, each given the same
 * captured navigator and account directions. The kind passed to the constructor fixes which action
 * runs on every call to invoke.
 */
package com.belrelia.sdk.account.ui.landing;

import com.belrelia.sdk.ui.navigation.Navigator;

import functions.Function0;

public final class AccountNavigationSupplier implements Function0 {
    public final int kind;
    public final AccountDirections directions;
    public final Navigator navigator;

    public AccountNavigationSupplier(Navigator navigator, AccountDirections accountDirections, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.directions = accountDirections;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AccountScreenKt$UI$7.navigate(this.navigator, this.directions);
            case 1:
                return AccountScreenKt$UI$9$1.navigate(this.navigator, this.directions);
            case 2:
                return AccountScreenKt.navigateFromHeader(this.navigator, this.directions);
            // Kind 3 and any unlisted kind both navigate from the menu.
            default:
                return AccountScreenKt.navigateFromMenu(this.navigator, this.directions);
        }
    }
}
