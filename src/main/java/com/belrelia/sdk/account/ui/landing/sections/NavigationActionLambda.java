/*
 * Wraps a navigator and account directions in a no-argument callback that runs one of six
 * navigation functions when invoked; the last constructor argument picks which.
 */
package com.belrelia.sdk.account.ui.landing.sections;

import com.belrelia.sdk.account.ui.landing.AccountDirections;
import com.belrelia.sdk.ui.navigation.Navigator;

import functions.Function0;

// kind selects which navigation action this callback runs
public final class NavigationActionLambda implements Function0 {
    public final int kind;
    public final Navigator navigator;
    public final AccountDirections directions;

    public NavigationActionLambda(Navigator navigator, AccountDirections accountDirections, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.directions = accountDirections;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 go through the quick-access section functions, kinds 2 to 4 through the
        // settings functions, and every other value goes to bank accounts; the target's return
        // value is passed back unchanged.
        switch (this.kind) {
            case 0:
                return QuickAccessKt$QuickAccessSection$1.navigateToOrders(this.navigator, this.directions);
            case 1:
                return QuickAccessKt$QuickAccessSection$1.navigateToNotifications(this.navigator, this.directions);
            case 2:
                return SettingsKt.navigateToAccountSettings(this.navigator, this.directions);
            case 3:
                return SettingsKt.navigateToAppSettings(this.navigator, this.directions);
            case 4:
                return SettingsKt.navigateToHomeLocation(this.navigator, this.directions);
            default:
                return SettingsKt.navigateToBankAccounts(this.navigator, this.directions);
        }
    }
}
