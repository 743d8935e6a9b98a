/*
 * Returns, on each invoke(), the result of one of four static login callees fixed by the index.
 */
package com.belrelia.sdk.auth.ui.login;

import vg.a_2;

// Runs one of the login lambda bodies, chosen by index.
public final class LogInSupplier implements a_2 {

    @Override
    public Object invoke() {
        switch (index) {
            case   0: return  LogInViewModel$2.message();
            case   1: return  LogInViewModel$loginWithCode$2.message();
            case   2: return  LogInScreenKt.createAccountText();
            // Reached for 3 and for any index outside 0 to 2.
            default: return  LogInViewModel.createInitialState();
        }
    }

    public final int index;

    public LogInSupplier(int index) {
        this.index = index;
    }
}
