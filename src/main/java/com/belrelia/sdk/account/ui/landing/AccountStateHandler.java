/*
 * A one-argument callback that pairs one captured boolean with the object it receives and passes
 * both to one of seven handlers. The kind selects the handler and dictates the argument type, from
 * a nav controller and navigation requests to notification, order and settings states and the
 * system UI state. The boolean goes first in every branch, and the handler's result is returned as
 * is.
 */
package com.belrelia.sdk.account.ui.landing;

import navigation.NavigationRequest;

import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsContract;
import com.belrelia.sdk.account.ui.quickaccess.notifications.NotificationsViewModel;
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersContract;
import com.belrelia.sdk.account.ui.quickaccess.orders.OrdersViewModel;
import com.belrelia.sdk.account.ui.quickaccess.orders.details.OrderDetailsScreenKt;
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsContract;
import com.belrelia.sdk.account.ui.settings.notifications.NotificationSettingsViewModel;
import com.belrelia.sdk.tickets.ui.shared.flows.AxsTicketsFlowSelectKt;
import com.belrelia.sdk.ui.navigation.AxsNavHostController;
import com.belrelia.sdk.ui.navigation.SystemUiState;
import com.belrelia.sdk.ui.providers.SystemUIProvider;

import functions.Function1;

public final class AccountStateHandler implements Function1 {
    public final int kind;
    /**
     * Every handler receives this same boolean whatever the kind; what it means is decided by that
     * handler.
     */
    public final boolean mHideSystemBar;

    public AccountStateHandler(int kind, boolean hideSystemBar) {
        this.kind = kind;
        this.mHideSystemBar = hideSystemBar;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = this.mHideSystemBar;
        switch (this.kind) {
            case 0:
                // The argument is cast per branch, so it must match the kind chosen at
                // construction or the cast throws.
                return AccountDirections.applyNavigation(z, (AxsNavHostController) obj);
            case 1:
                return NotificationsViewModel.copyWithLoading(z, (NotificationsContract.State) obj);
            case 2:
                return OrdersViewModel.copyWithLoading(z, (OrdersContract.State) obj);
            case 3:
                return OrderDetailsScreenKt.ticketDetailExpandedSemantics(z, (NavigationRequest) obj);
            case 4:
                return NotificationSettingsViewModel.applyToggleAll(z, (NotificationSettingsContract.State) obj);
            case 5:
                return AxsTicketsFlowSelectKt.applySelection(z, (NavigationRequest) obj);
            // Kind 6 and any unlisted kind apply the boolean to the system UI state.
            default:
                return SystemUIProvider.withStatusBarDarkIcons(z, (SystemUiState) obj);
        }
    }
}
