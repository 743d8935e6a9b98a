/*
 * Passes each argument, cast to ForgotPasswordContract.Event, to
 * ForgotPasswordScreenKt.ignoreEvent and returns its result.
 */
package com.belrelia.sdk.auth.legacy.ui.login.password;

import vg.k_2;

public final class EventMapper implements k_2 {
    public EventMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return ForgotPasswordScreenKt.ignoreEvent((ForgotPasswordContract.Event) obj);
    }
}
