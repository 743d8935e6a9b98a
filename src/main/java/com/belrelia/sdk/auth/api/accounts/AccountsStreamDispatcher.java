/*
 * Binds one AccountsApi to one of four response parsers behind the single-argument ComposeAction
 * interface. The operation code fixed at construction picks the parser, which receives the stored
 * api and the argument cast to InputStream.
 */
package com.belrelia.sdk.auth.api.accounts;

import java.io.InputStream;

import functions.ComposeAction;

public final class AccountsStreamDispatcher implements ComposeAction {
    public final AccountsApi api;
    public final int operation;

    public AccountsStreamDispatcher(AccountsApi api, int operation) {
        this.operation = operation;
        this.api = api;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (operation) {
            case 0: return AccountsApi.parseFirstResponse(api, (InputStream) obj);
            case 1: return AccountsApi.parseSecondResponse(api, (InputStream) obj);
            case 2: return AccountsApi.parseThirdResponse(api, (InputStream) obj);
            // Code 3 and every other unlisted code, negative ones included, parse here.
            default: return AccountsApi.parseFourthResponse(api, (InputStream) obj);
        }
    }
}
