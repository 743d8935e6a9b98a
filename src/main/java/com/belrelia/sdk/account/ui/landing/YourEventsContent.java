/*
 * A composable callback that recomposes either the account content or the your-events screen from
 * a dozen captured values. Both constructors fill the same fields but map different parameters
 * into them, and invoke casts each field back according to the mapping of the constructor that set
 * kind. The change and defaults masks pass through unchanged, while the composer and flags come
 * from each call.
 */
package com.belrelia.sdk.account.ui.landing;

import widgets.BarcodeState;

import com.belrelia.sdk.account.AXSAccount;
import com.belrelia.sdk.tickets.ui.YourEventsContract;
import com.belrelia.sdk.tickets.ui.YourEventsScreenKt;
import com.belrelia.sdk.ui.base.UIState;
import com.belrelia.sdk.ui.navigation.Navigator;
import com.belrelia.sdk.ui.permissions.AxsPermissionState;
import com.belrelia.sdk.ui.widgets.custom.AxsBannerState;

import functions.Function0;
import functions.Function1;
import functions.Function2;
import functions.Function3;

import kotlin.Function;

import runtime.Composer;

import java.util.List;

public final class YourEventsContent implements Function2 {
    public final int kind;
    /**
     * Holds either an account state or a your-events state; both are stored as UIState, and kind
     * decides which cast applies.
     */
    public final UIState state;
    public final Object first;
    public final Function1 callback;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Object fourth;
    public final Function0 action;
    public final Object fifth;
    public final Function function;
    public final int changed;
    public final int defaults;

    /**
     * Kind 0 mapping: config in first, navigator in second, directions in third, permission state
     * in fourth, and the second and third actions in fifth and function.
     */
    public YourEventsContent(AccountContract.State state, AXSAccount.Config config, Function1 callback, Navigator navigator,
            AccountDirections directions, boolean flag, AxsPermissionState permissionState, Function0 action,
            Function0 secondAction, Function0 thirdAction, int changed, int defaults) {
        this.kind = 0;
        this.state = state;
        this.first = config;
        this.callback = callback;
        this.second = navigator;
        this.third = directions;
        this.flag = flag;
        this.fourth = permissionState;
        this.action = action;
        this.fifth = secondAction;
        this.function = thirdAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1 mapping: list in first, banner state in second, content in third, the second callback
     * in fourth, barcode state in fifth and item content in function.
     */
    public YourEventsContent(YourEventsContract.State state, boolean flag, Function1 callback, List list,
            AxsBannerState bannerState, Function2 content, Function1 secondCallback, BarcodeState barcodeState,
            Function0 action, Function3 itemContent, int changed, int defaults) {
        this.kind = 1;
        this.state = state;
        this.flag = flag;
        this.callback = callback;
        this.first = list;
        this.second = bannerState;
        this.third = content;
        this.fourth = secondCallback;
        this.fifth = barcodeState;
        this.action = action;
        this.function = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument must be a boxed Integer; it is appended after both masks as the last
        // argument.
        int intValue = ((Integer) flags).intValue();
        switch (this.kind) {
            case 0:
                // Values go back out in the order the constructor took them, so a new parameter
                // must take the same position in the constructor and in this call.
                return AccountScreenKt.recomposeAccountContent((AccountContract.State) this.state, (AXSAccount.Config) this.first, this.callback, (Navigator) this.second, (AccountDirections) this.third, this.flag, (AxsPermissionState) this.fourth, this.action, (Function0) this.fifth, (Function0) this.function, this.changed, this.defaults, (Composer) composer, intValue);
            default:
                // Any kind other than 0 renders the your-events screen.
                return YourEventsScreenKt.recomposeYourEvents((YourEventsContract.State) this.state, this.flag, this.callback, (List) this.first, (AxsBannerState) this.second, (Function2) this.third, (Function1) this.fourth, (BarcodeState) this.fifth, this.action, (Function3) this.function, this.changed, this.defaults, (Composer) composer, intValue);
        }
    }
}
