/*
 * Binds one AuthApi instance to one of eleven error mappers behind the two-argument
 * SuspendFunction2 interface. Each call casts the first argument to String and unboxes the second
 * from Integer before the switch, so both conversions run whatever the operation.
 */
package com.belrelia.sdk.auth.api.auth;

import functions.SuspendFunction2;

public final class AuthStringIntDispatcher implements SuspendFunction2 {
    public final AuthApi api;
    public final int operation;

    public AuthStringIntDispatcher(AuthApi api, int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj, Object code) {
        int operation = this.operation;
        String s = (String) obj;
        // A null code throws NullPointerException here and a non-Integer throws
        // ClassCastException, before any mapper runs.
        int intValue = (Integer) code;
        switch (operation) {
            case 0: return AuthApi.mapFirstError(api, s, intValue);
            case 1: return AuthApi.mapSecondError(api, s, intValue);
            case 2: return AuthApi.mapThirdError(api, s, intValue);
            case 3: return AuthApi.mapFourthError(api, s, intValue);
            case 4: return AuthApi.mapFifthError(api, s, intValue);
            case 5: return AuthApi.mapSixthError(api, s, intValue);
            case 6: return AuthApi.mapSeventhError(api, s, intValue);
            case 7: return AuthApi.mapEighthError(api, s, intValue);
            case 8: return AuthApi.mapNinthError(api, s, intValue);
            case 9: return AuthApi.mapTenthError(api, s, intValue);
            // Codes 10 upward and all negative codes map with mapEleventhError.
            default: return AuthApi.mapEleventhError(api, s, intValue);
        }
    }
}
