/*
 * Binds one AccountsApi to one of four error mappers behind the two-argument SuspendFunction2
 * interface. Each call casts the first argument to String and unboxes the second from Integer. The
 * operation code chosen at construction then picks the mapper.
 */
package com.belrelia.sdk.auth.api.accounts;

import functions.SuspendFunction2;

public final class AccountsStringIntDispatcher implements SuspendFunction2 {
    public final AccountsApi api;
    public final int operation;

    public AccountsStringIntDispatcher(AccountsApi api, int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj, Object code) {
        int operation = this.operation;
        String s = (String) obj;
        // A null code throws NullPointerException here, before any mapper runs.
        int intValue = (Integer) code;
        switch (operation) {
            case 0: return AccountsApi.mapFirstError(api, s, intValue);
            case 1: return AccountsApi.mapSecondError(api, s, intValue);
            case 2: return AccountsApi.mapThirdError(api, s, intValue);
            default: return AccountsApi.mapFourthError(api, s, intValue);
        }
    }
}
