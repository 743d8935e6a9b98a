/*
 * Binds a UserBankAccountApi and a selector into a one-argument function that casts its argument
 * to an InputStream and passes it, with the api, to one of seven static UserBankAccountApi
 * methods. The selector is fixed at construction, so one instance always calls the same method,
 * and that method's result is handed back as an Object.
 */
package com.belrelia.sdk.bank.api;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public final class UserBankAccountApiStreamFunction implements Function1 {
    public final UserBankAccountApi api;
    public final int classId;

    public UserBankAccountApiStreamFunction(UserBankAccountApi userBankAccountApi, int i) {
        this.classId = i;
        this.api = userBankAccountApi;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.classId) {
            case 0:
                result = UserBankAccountApi.a(this.api, (InputStream) obj);
                break;
            case 1:
                result = UserBankAccountApi.l(this.api, (InputStream) obj);
                break;
            case 2:
                result = UserBankAccountApi.h(this.api, (InputStream) obj);
                break;
            case 3:
                result = UserBankAccountApi.e(this.api, (InputStream) obj);
                break;
            case 4:
                result = UserBankAccountApi.c(this.api, (InputStream) obj);
                break;
            case 5:
                result = UserBankAccountApi.d(this.api, (InputStream) obj);
                break;
            // Selectors of 6 and above, and negative ones, all land here and call g.
            default:
                result = UserBankAccountApi.g(this.api, (InputStream) obj);
                break;
        }
        return result;
    }
}
