/*
 * A no-argument callback whose integer kind picks what it returns: kind 0 gives the view model's
 * event-handling result, and any other kind gives the screen action.
 */
package com.belrelia.sdk.account.ui.garvara;

import functions.Function0;

public final class GarvaRaSupplier implements Function0 {
    public final int kind;

    public GarvaRaSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return GarvaRaPageViewModel$handleEvent$1.handleEventResult();
            default:
                return GarvaRaPageScreen.screenAction();
        }
    }
}
