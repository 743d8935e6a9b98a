/*
 * Binds a UserBankAccountApi and a selector into a two-argument function that casts its arguments
 * to a String and an Integer and forwards them, with the api, to one of seven static
 * UserBankAccountApi methods chosen by the selector set at construction.
 */
package com.belrelia.sdk.bank.api;

import kotlin.jvm.functions.Function2;

public final class UserBankAccountApiStringFunction implements Function2 {
    public final UserBankAccountApi api;
    public final int classId;

    public UserBankAccountApiStringFunction(UserBankAccountApi userBankAccountApi, int i) {
        this.classId = i;
        this.api = userBankAccountApi;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        int i = this.classId;
        String str = (String) obj;
        // Both casts and this unboxing run before the switch, so a null second argument throws
        // NullPointerException and a wrongly typed one throws ClassCastException whatever the
        // selector.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                result = UserBankAccountApi.f(this.api, str, intValue);
                break;
            case 1:
                result = UserBankAccountApi.j(this.api, str, intValue);
                break;
            case 2:
                result = UserBankAccountApi.n(this.api, str, intValue);
                break;
            case 3:
                result = UserBankAccountApi.b(this.api, str, intValue);
                break;
            case 4:
                result = UserBankAccountApi.k(this.api, str, intValue);
                break;
            case 5:
                result = UserBankAccountApi.i(this.api, str, intValue);
                break;
            // Any selector outside 0 to 5 calls m.
            default:
                result = UserBankAccountApi.m(this.api, str, intValue);
                break;
        }
        return result;
    }
}
