package com.belrelia.sdk.auth.ui.login;

import vg.k_2;

// Forwards a login screen event to its default handler.
public final class LogInEventHandler implements k_2 {

    public LogInEventHandler() {}

    @Override
    public Object invoke(Object event) {
        // The cast fails if the value is not a login Event.
        return LogInScreenKt.ignoreEvent(
            (com.belrelia.sdk.auth.ui.login.LogInContract.Event)event);
    }

}
